/*
 * Manages store terminals (POS devices and cameras) and named store locations through three
 * mappers, with each method building a filter or record object from its request and handing it to
 * a mapper. Adding a terminal inserts a terminal-info row first, then reads that row's generated
 * id to link the store-terminal row; a camera add also inserts a camera detail row under the same
 * id. Camera adds and updates, and POS terminal adds, call checkCameraRepeat before any write, so
 * a duplicate terminal code stops the call with no rows written. Location adds and updates reject
 * duplicate names, and the two paged queries count first and fetch the list only when the count is
 * positive.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.CameraTerminalInfoMapper;
import com.calvatro.user.business.dao.StoreLocationMapper;
import com.calvatro.user.business.dao.StoreTerminalMapper;
import com.calvatro.user.business.manage.StoreTerminalManage;
import com.calvatro.user.model.dto.QueryPosDetailInDTO;
import com.calvatro.user.model.dto.QueryPosDetailOutDTO;
import com.calvatro.user.model.dto.StoreCameraInDTO;
import com.calvatro.user.model.dto.StoreCameraOutDTO;
import com.calvatro.user.model.dto.StoreLocationDTO;
import com.calvatro.user.model.dto.StoreTerminaInDTO;
import com.calvatro.user.model.dto.StoreTerminaOutDTO;
import com.calvatro.user.model.dto.UpdatePosAuthorizeStatusInDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.CameraTerminalInfoPO;
import com.calvatro.user.model.po.StoreLocationPO;
import com.calvatro.user.model.po.StoreTerminalPO;
import com.calvatro.user.model.po.TerminalInfoPO;
import com.calvatro.user.model.vo.StoreLocationRequestVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreTerminalVO;
import com.calvatro.util.BeanUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreTerminalManageImpl implements StoreTerminalManage {
    @Autowired
    private StoreTerminalMapper storeTerminalMapper;
    @Autowired
    private StoreLocationMapper storeLocationMapper;
    @Autowired
    private CameraTerminalInfoMapper cameraTerminalInfoMapper;

    @Override
    public List<StoreTerminalVO> queryPosInfo(StoreRequestVO storeRequestVO) {
        StoreTerminalPO storeTerminalPO = new StoreTerminalPO();
        storeTerminalPO.setOrgId(storeRequestVO.getOrgId());
        storeTerminalPO.setTerminalType(storeRequestVO.getTerminalType());
        return storeTerminalMapper.queryStoreTerminalInfo(storeTerminalPO);
    }

    @Override
    public void startTerminalWithTx(StoreTerminalVO storeTerminalVO) {
        // Overwrites the status on the caller's own object before the update, so whatever status
        // was passed in is ignored and the caller sees 1 afterwards; stopTerminalWithTx does the
        // same with 0.
        storeTerminalVO.setStatus(1);
        storeTerminalMapper.updateStoreTerminalInfo(storeTerminalVO);
    }

    @Override
    public void stopTerminalWithTx(StoreTerminalVO storeTerminalVO) {
        storeTerminalVO.setStatus(0);
        storeTerminalMapper.updateStoreTerminalInfo(storeTerminalVO);
    }

    @Override
    public void addTerminalInfoWithTx(StoreTerminalVO storeTerminalVO) {
        StoreCameraInDTO storePosInDTO = new StoreCameraInDTO();
        storePosInDTO.setTerminalCode(storeTerminalVO.getTerminalCode());
        // The check object carries only the terminal code, with no store id or record id, so any
        // existing terminal with the same code fails the call.
        checkCameraRepeat(storePosInDTO);
        TerminalInfoPO terminalInfoPO = new TerminalInfoPO();
        terminalInfoPO.setTerminalType(storeTerminalVO.getTerminalType());
        terminalInfoPO.setTerminalCode(storeTerminalVO.getTerminalCode());
        terminalInfoPO.setStoreLocationId(storeTerminalVO.getStoreLocationId());
        // The terminal-info row takes its org id from the VO's store id, not from the VO's org id.
        terminalInfoPO.setOrgId(storeTerminalVO.getStoreId());
        this.insertTerminalInfo(terminalInfoPO);

        storeTerminalVO.setStatus(TinyTypeEnum.NOT.getValue());
        // Reads the id back from the object just inserted, so the store-terminal link depends on
        // addTerminalInfo writing the generated key into terminalInfoPO.
        storeTerminalVO.setTerminalInfoId(terminalInfoPO.getId());
        this.insertStoreTerminalInfo(storeTerminalVO);
    }

    private void insertTerminalInfo(TerminalInfoPO terminalInfoPO) {
        storeTerminalMapper.addTerminalInfo(terminalInfoPO);
    }

    private void insertStoreTerminalInfo(StoreTerminalVO storeTerminalVO) {
        storeTerminalMapper.addStoreTerminalInfo(storeTerminalVO);
    }

    @Override
    public QueryPosDetailOutDTO queryPosDetail(QueryPosDetailInDTO queryPosDetailInDTO) {
        return storeTerminalMapper.queryPosDetail(queryPosDetailInDTO);
    }

    @Override
    public boolean updatePosAuthorizeStatus(UpdatePosAuthorizeStatusInDTO posAuthorizeStatusInDTO) {
        // The result is always true; a failure in the mapper surfaces as an exception, not as
        // false.
        storeTerminalMapper.updatePosAuthorizeStatus(posAuthorizeStatusInDTO);
        return true;
    }

    @Override
    public Map<Long, StoreTerminaOutDTO> queryTerminalInfoByOrgId(StoreTerminaInDTO storeTerminaInDTO) {
        return storeTerminalMapper.queryTerminalInfoByOrgId(storeTerminaInDTO);
    }

    @Override
    public void addCameraWithTx(StoreCameraInDTO storeCameraInDTO) {
        TerminalInfoPO terminalInfoPO = new TerminalInfoPO();
        terminalInfoPO.setTerminalType(storeCameraInDTO.getTerminalType());
        terminalInfoPO.setTerminalCode(storeCameraInDTO.getTerminalCode());
        terminalInfoPO.setTerminalName(storeCameraInDTO.getTerminalName());
        terminalInfoPO.setStoreLocationId(storeCameraInDTO.getStoreLocationId());
        terminalInfoPO.setOrgId(storeCameraInDTO.getStoreId());
        // The duplicate check runs before the first insert, so a rejected camera leaves no
        // terminal, link or detail row behind. For a new camera the DTO id is normally null, so
        // with a store id set, one existing match still fails.
        this.checkCameraRepeat(storeCameraInDTO);
        this.insertTerminalInfo(terminalInfoPO);

        StoreTerminalVO storeTerminalVO = new StoreTerminalVO();
        storeTerminalVO.setOrgId(storeCameraInDTO.getStoreId());
        storeTerminalVO.setStatus(TinyTypeEnum.NOT.getValue());
        storeTerminalVO.setTerminalInfoId(terminalInfoPO.getId());
        // The three rows share the generated terminal-info id: the store-terminal link and the
        // camera detail both point at it.
        storeTerminalMapper.addStoreTerminalInfo(storeTerminalVO);

        CameraTerminalInfoPO cameraTerminalInfoPO = new CameraTerminalInfoPO();
        cameraTerminalInfoPO.setTerminalInfoId(terminalInfoPO.getId());
        cameraTerminalInfoPO.setTerminalSupplierCode(storeCameraInDTO.getTerminalSupplierCode());
        cameraTerminalInfoMapper.insert(cameraTerminalInfoPO);
    }

    @Override
    public List<StoreLocationPO> queryStoreLocationList(StoreLocationDTO storeLocationDTO) {
        return storeLocationMapper.queryStoreLocationList(storeLocationDTO);
    }

    @Override
    public PageResult<StoreCameraOutDTO> queryCameraPage(StoreCameraInDTO storeCameraInDTO) {
        // A count of zero or less returns an empty page without running the list query; paging
        // fields on the DTO apply only to queryCameraList.
        int total = storeTerminalMapper.queryCameraCount(storeCameraInDTO);
        PageResult<StoreCameraOutDTO> pageResult = new PageResult<>();
        pageResult.setTotal(total);
        if (total <= 0) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        List<StoreCameraOutDTO> storeCameraOutDTOS = storeTerminalMapper.queryCameraList(storeCameraInDTO);
        pageResult.setListObj(storeCameraOutDTOS);
        return pageResult;
    }

    @Override
    public void batchDeleteCameraWithTx(StoreCameraInDTO storeCameraInDTO) {
        // A null or empty id list fails before any delete is issued.
        if (CollectionUtils.isEmpty(storeCameraInDTO.getTerminalIds())) {
            throw OdyExceptionFactory.allParameterNull("terminalIds");
        }
        // Deletes go from the camera detail rows, through the store-terminal links, to the
        // terminal-info rows, all selected by the same terminalIds.
        storeTerminalMapper.batchDeleteCameraTerminal(storeCameraInDTO);
        storeTerminalMapper.batchDeleteStoreTerminal(storeCameraInDTO);
        storeTerminalMapper.batchDeleteTerminal(storeCameraInDTO);
    }

    @Override
    public void updateCameraWithTx(StoreCameraInDTO storeCameraInDTO) {
        TerminalInfoPO terminalInfoPO = new TerminalInfoPO();
        // The DTO id is the terminal-info id and also keys the camera detail update below.
        terminalInfoPO.setId(storeCameraInDTO.getId());
        terminalInfoPO.setTerminalName(storeCameraInDTO.getTerminalName());
        terminalInfoPO.setStoreLocationId(storeCameraInDTO.getStoreLocationId());
        terminalInfoPO.setTerminalType(storeCameraInDTO.getTerminalType());
        terminalInfoPO.setTerminalCode(storeCameraInDTO.getTerminalCode());
        // Example: updating terminal 42 while keeping its code finds [42] and passes when a store
        // id is set; if the code already belongs to terminal 43, it fails with 010085.
        this.checkCameraRepeat(storeCameraInDTO);
        storeTerminalMapper.updateTerminalInfo(terminalInfoPO);

        CameraTerminalInfoPO cameraTerminalInfoPO = new CameraTerminalInfoPO();
        cameraTerminalInfoPO.setTerminalInfoId(storeCameraInDTO.getId());
        cameraTerminalInfoPO.setTerminalSupplierCode(storeCameraInDTO.getTerminalSupplierCode());
        cameraTerminalInfoMapper.updateByTerminalInfoId(cameraTerminalInfoPO);
    }

    /**
     * Outcomes of the lookup: no match passes, two or more matches always fail, and exactly one
     * match passes only when a store id is given and the match is the DTO's own id.
     */
    private void checkCameraRepeat(StoreCameraInDTO storeCameraInDTO) {
        TerminalInfoPO terminalInfoPO = new TerminalInfoPO();
        terminalInfoPO.setTerminalCode(storeCameraInDTO.getTerminalCode());
        List<Long> list = storeTerminalMapper.checkCameraIsRepeat(terminalInfoPO);
        //全局校验，重复多于一条就不允许
        if (list.size() > 1) {
            throw OdyExceptionFactory.businessException("010085");
        }
        // 已存在一条同编码的终端
        if (list.size() > 0) {
            if (null == storeCameraInDTO.getStoreId()) {
                //门店id为空时，存在即视为重复
                throw OdyExceptionFactory.businessException("010085");
            } else {
                // 只有当前记录本身才不算重复
                Long aLong = list.get(0);
                if (!aLong.equals(storeCameraInDTO.getId())) {
                    throw OdyExceptionFactory.businessException("010085");
                }
            }
        }
    }

    @Override
    public void addStoreLocation(StoreLocationDTO storeLocationDTO) {
        //判断位置名称是否存在
        Integer count = this.countStoreLocation(storeLocationDTO);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010087");
        }
        StoreLocationPO storeLocationPO = BeanUtils.copyProperties(storeLocationDTO, StoreLocationPO.class);
        storeLocationMapper.insert(storeLocationPO);
    }

    @Override
    public void updateStoreLocationWithTx(StoreLocationDTO storeLocationDTO) {
        StoreLocationRequestVO storeLocationRequestVO = new StoreLocationRequestVO();
        // The request VO filters by a list of store ids, so the single store id is wrapped in a
        // one-element list.
        List<Long> storeIds = Arrays.asList(storeLocationDTO.getStoreId());
        storeLocationRequestVO.setStoreIds(storeIds);
        storeLocationRequestVO.setLocationName(storeLocationDTO.getLocationName());
        // Page 1 with 10 rows is enough here, because any result of more than one row already
        // fails the update.
        storeLocationRequestVO.setCurrentPage(1);
        storeLocationRequestVO.setItemsPerPage(10);
        List<StoreLocationPO> list = storeLocationMapper.queryStoreLocationPageList(storeLocationRequestVO);
        if (list.size() > 1) {
            throw OdyExceptionFactory.businessException("010087");
        }
        if (list.size() == 1) {
            // 如果是本身就不算重复
            if (!storeLocationDTO.getId().equals(list.get(0).getId())) {
                throw OdyExceptionFactory.businessException("010087");
            }
        }
        StoreLocationPO storeLocationPO = BeanUtils.copyProperties(storeLocationDTO, StoreLocationPO.class);
        storeLocationMapper.updateStoreLocationById(storeLocationPO);
    }

    @Override
    public PageResult<StoreLocationPO> queryStoreLocationPage(StoreLocationRequestVO storeLocationRequestVO) {
        PageResult<StoreLocationPO> pageResult = new PageResult();
        Integer count = storeLocationMapper.queryStoreLocationPageCount(storeLocationRequestVO);
        pageResult.setTotal(count);
        // The empty list is the default and is replaced only when the count is positive.
        pageResult.setListObj(Collections.EMPTY_LIST);
        if (count > 0) {
            List<StoreLocationPO> list = storeLocationMapper.queryStoreLocationPageList(storeLocationRequestVO);
            pageResult.setListObj(list);
        }
        return pageResult;
    }

    @Override
    public List<TerminalInfoPO> queryTerminalsByLocation(StoreLocationDTO storeLocationDTO) {
        return storeTerminalMapper.queryTerminalsByLocation(storeLocationDTO);
    }

    private Integer countStoreLocation(StoreLocationDTO storeLocationDTO) {
        return storeLocationMapper.queryStoreLocationCount(storeLocationDTO);
    }
}
