/*
 * Manages store hardware terminals, such as POS devices and cameras, along with store locations,
 * working through the terminal, location and camera-detail mappers. Creating a terminal writes a
 * terminal info row first, then a store-terminal link row using the id produced by that insert,
 * and for cameras a camera-detail row keyed by the same id. Batch deletion removes camera details,
 * then links, then terminal rows. checkCameraIsRepeat guards terminal-code uniqueness before each
 * add or camera update, and the location add and update paths guard names in the same way with
 * their own queries.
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

/**
 * 门店云智能硬件manageImpl
 * */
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
        // Only the org id and terminal type are copied into the filter; every other field of the
        // request is ignored.
        StoreTerminalPO po = new StoreTerminalPO();
        po.setOrgId(storeRequestVO.getOrgId());
        po.setTerminalType(storeRequestVO.getTerminalType());
        return storeTerminalMapper.queryStoreTerminalInfo(po);
    }



    @Override
    public void startTerminalWithTx(StoreTerminalVO storeTerminalVO) {
        // Status 1 marks a terminal started and 0 marks it stopped. The caller's VO, with its
        // other fields, is passed to the update after its status is overwritten.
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
        // This DTO carries only the code, with no store id or terminal id. As a result, any
        // existing terminal that already has this code makes the check throw.
        StoreCameraInDTO storeCameraInDTO=new StoreCameraInDTO();
        storeCameraInDTO.setTerminalCode(storeTerminalVO.getTerminalCode());
        this.checkCameraIsRepeat(storeCameraInDTO);
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalType(storeTerminalVO.getTerminalType());
        terminalInfo.setTerminalCode(storeTerminalVO.getTerminalCode());
        terminalInfo.setStoreLocationId(storeTerminalVO.getStoreLocationId());
        terminalInfo.setOrgId(storeTerminalVO.getStoreId());
        // The insert must come first, because terminalInfo.getId() is read right afterwards to
        // link the store terminal row to the new terminal.
        addTerminalInfo(terminalInfo);
        // New links start with the TinyTypeEnum.NOT value, the same value addCameraWithTx uses.
        storeTerminalVO.setStatus(TinyTypeEnum.NOT.getValue());
        storeTerminalVO.setTerminalInfoId(terminalInfo.getId());
        addStoreTerminalInfo(storeTerminalVO);
    }


    private void addTerminalInfo(TerminalInfoPO terminalInfo){
        storeTerminalMapper.addTerminalInfo(terminalInfo);
    }

    private void addStoreTerminalInfo(StoreTerminalVO storeTerminalVO){
        storeTerminalMapper.addStoreTerminalInfo(storeTerminalVO);
    }




    @Override
    public QueryPosDetailOutDTO queryPosDetail(QueryPosDetailInDTO queryPosDetailInDTO) {
        return storeTerminalMapper.queryPosDetail(queryPosDetailInDTO);
    }


    @Override
    public boolean updatePosAuthorizeStatus(UpdatePosAuthorizeStatusInDTO updatePosAuthorizeStatusInDTO) {
        storeTerminalMapper.updatePosAuthorizeStatus(updatePosAuthorizeStatusInDTO);
        // Returns true whenever the mapper call finishes without throwing, whatever the number of
        // rows it changed.
        return true;
    }

    @Override
    public Map<Long, StoreTerminaOutDTO> queryTerminalInfoByOrgId(StoreTerminaInDTO storeTerminaInDTO) {
        return storeTerminalMapper.queryTerminalInfoByOrgId(storeTerminaInDTO);
    }


    @Override
    public void addCameraWithTx(StoreCameraInDTO storeCameraInDTO) {
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalType(storeCameraInDTO.getTerminalType());
        terminalInfo.setTerminalCode(storeCameraInDTO.getTerminalCode());
        terminalInfo.setTerminalName(storeCameraInDTO.getTerminalName());
        terminalInfo.setStoreLocationId(storeCameraInDTO.getStoreLocationId());
        terminalInfo.setOrgId(storeCameraInDTO.getStoreId());
        // The check runs before any insert, so a duplicate code writes nothing.
        this.checkCameraIsRepeat(storeCameraInDTO);
        addTerminalInfo(terminalInfo);
        StoreTerminalVO storeTerminalVO = new StoreTerminalVO();
        storeTerminalVO.setOrgId(storeCameraInDTO.getStoreId());
        storeTerminalVO.setStatus(TinyTypeEnum.NOT.getValue());
        storeTerminalVO.setTerminalInfoId(terminalInfo.getId());
        // The link row reuses the id from the terminal insert just above; the camera-detail row
        // below is keyed by the same id.
        storeTerminalMapper.addStoreTerminalInfo(storeTerminalVO);
        CameraTerminalInfoPO cameraTerminalInfo =  new CameraTerminalInfoPO();
        cameraTerminalInfo.setTerminalInfoId(terminalInfo.getId());
        cameraTerminalInfo.setTerminalSupplierCode(storeCameraInDTO.getTerminalSupplierCode());
        cameraTerminalInfoMapper.insert(cameraTerminalInfo);
    }


    @Override
    public List<StoreLocationPO> queryStoreLocationList(StoreLocationDTO storeLocation) {
        return storeLocationMapper.queryStoreLocationList(storeLocation);
    }


    @Override
    public PageResult<StoreCameraOutDTO> queryCameraPage(StoreCameraInDTO storeCameraInDTO) {
        // The count query runs first. A count of zero returns an empty list without running the
        // list query, and any paging fields are taken from the DTO itself.
        int count = storeTerminalMapper.queryCameraCount(storeCameraInDTO);
        PageResult<StoreCameraOutDTO> pageResult = new PageResult<StoreCameraOutDTO>();
        pageResult.setTotal(count);
        if(count<=0){
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        List<StoreCameraOutDTO> storeCameraOutList = storeTerminalMapper.queryCameraList(storeCameraInDTO);
        pageResult.setListObj(storeCameraOutList);
        return pageResult;
    }


    @Override
    public void batchDeleteCameraWithTx(StoreCameraInDTO storeCameraInDTO) {
        // A null or empty terminalIds list throws before any delete runs.
        if(CollectionUtils.isEmpty(storeCameraInDTO.getTerminalIds())){
           throw  OdyExceptionFactory.allParameterNull("terminalIds");
        }
        // Rows are removed in this order: camera details, then store-terminal links, then the
        // terminal rows themselves, so rows that point at a terminal go before the terminal.
        storeTerminalMapper.batchDeleteCameraTerminal(storeCameraInDTO);
        storeTerminalMapper.batchDeleteStoreTerminal(storeCameraInDTO);
        storeTerminalMapper.batchDeleteTerminal(storeCameraInDTO);
    }


    @Override
    public void updateCameraWithTx(StoreCameraInDTO storeCameraInDTO) {
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        // The update covers only name, location, type and code; the terminal's org is left
        // unchanged.
        terminalInfo.setId(storeCameraInDTO.getId());
        terminalInfo.setTerminalName(storeCameraInDTO.getTerminalName());
        terminalInfo.setStoreLocationId(storeCameraInDTO.getStoreLocationId());
        terminalInfo.setTerminalType(storeCameraInDTO.getTerminalType());
        terminalInfo.setTerminalCode(storeCameraInDTO.getTerminalCode());
        // For an update, the DTO id is the terminal's own id. Keeping a code that already belongs
        // to this terminal passes, as long as the DTO carries a store id.
        this.checkCameraIsRepeat(storeCameraInDTO);
        storeTerminalMapper.updateTerminalInfo(terminalInfo);
        CameraTerminalInfoPO record = new CameraTerminalInfoPO();
        // The camera-detail row is found by terminal info id, which is the same id as the terminal
        // row updated above.
        record.setTerminalInfoId(storeCameraInDTO.getId());
        record.setTerminalSupplierCode(storeCameraInDTO.getTerminalSupplierCode());
        cameraTerminalInfoMapper.updateByTerminalInfoId(record);
    }


    /**
     * Looks up every terminal id that holds the DTO's code. Zero matches pass, and two or more
     * always throw. A single match passes only if the DTO has a store id and the match equals the
     * DTO id. For example, updating terminal 7 whose code belongs to 7 passes, while a code held
     * by terminal 9 throws.
     */
    private void checkCameraIsRepeat(StoreCameraInDTO storeCameraInDTO){
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalCode(storeCameraInDTO.getTerminalCode());
        List<Long> terminalInfoIds = storeTerminalMapper.checkCameraIsRepeat(terminalInfo);
        if(terminalInfoIds.size()>1){
            throw  OdyExceptionFactory.businessException("010085");
        }
        if(terminalInfoIds.size()>0){
           if(null==storeCameraInDTO.getStoreId()){
               throw  OdyExceptionFactory.businessException("010085");
           }
           if(!terminalInfoIds.get(0).equals(storeCameraInDTO.getId())){
               throw  OdyExceptionFactory.businessException("010085");
           }
        }

    }

    @Override
    public void addStoreLocation(StoreLocationDTO storeLocation) {
        // Any nonzero count for the mapper's criteria throws a business exception before the
        // insert.
        int alreadyHadThisData= queryStoreLocationCount(storeLocation);
        if(alreadyHadThisData>0){
            throw  OdyExceptionFactory.businessException("010087");
        }
        StoreLocationPO po = BeanUtils.copyProperties(storeLocation,StoreLocationPO.class);
        storeLocationMapper.insert(po);
    }


    @Override
    public void updateStoreLocationWithTx(StoreLocationDTO storeLocation) {
        // Reuses the paged list query, narrowed to this store and location name and limited to the
        // first page of 10 rows, to find locations in the store that already use the name.
        StoreLocationRequestVO storeLocationRequestVO = new StoreLocationRequestVO();
        storeLocationRequestVO.setStoreIds(Arrays.asList(storeLocation.getStoreId()));
        storeLocationRequestVO.setLocationName(storeLocation.getLocationName());
        storeLocationRequestVO.setCurrentPage(1);
        storeLocationRequestVO.setItemsPerPage(10);
        List<StoreLocationPO> list = storeLocationMapper.queryStoreLocationPageList(storeLocationRequestVO);
        if(list.size()>1){
            throw  OdyExceptionFactory.businessException("010087");
        }
        // A single match that is the location being updated passes. For example, renaming location
        // 5 to a name already held by location 8 throws.
        if(list.size()==1&&!storeLocation.getId().equals(list.get(0).getId())){
            throw  OdyExceptionFactory.businessException("010087");
        }
        StoreLocationPO po = BeanUtils.copyProperties(storeLocation,StoreLocationPO.class);
        storeLocationMapper.updateStoreLocationById(po);
    }


    @Override
    public PageResult<StoreLocationPO> queryStoreLocationPage(StoreLocationRequestVO storeLocationRequestVO) {
        PageResult<StoreLocationPO> result = new PageResult<>();
        int count = storeLocationMapper.queryStoreLocationPageCount(storeLocationRequestVO);
        result.setTotal(count);
        // The list defaults to empty and is replaced only when the count shows matching rows,
        // which saves the list query for empty results.
        result.setListObj(Collections.EMPTY_LIST);
        if(count>0){
            List<StoreLocationPO> list = storeLocationMapper.queryStoreLocationPageList(storeLocationRequestVO);
            result.setListObj(list);
        }
        return result;
    }

    @Override
    public List<TerminalInfoPO> queryTerminalsByLocation(StoreLocationDTO storeLocation) {
        List<TerminalInfoPO> terminalInfoList = storeTerminalMapper.queryTerminalsByLocation(storeLocation);
        return terminalInfoList;
    }

    /**
     * The count is boxed as an Integer here and unboxed by addStoreLocation for its duplicate
     * check.
     */
    private Integer queryStoreLocationCount(StoreLocationDTO storeLocation) {
        return storeLocationMapper.queryStoreLocationCount(storeLocation);
    }

}
