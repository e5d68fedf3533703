/*
 * Manages which sales channels a merchant organisation may use, through the org-channel table, the
 * channel audit tables and a store lookup. Direct edits write to the org-channel table, while the
 * audit path records pending requests instead of channel links. modifyMerchantOrgChannelsWithTx
 * reconciles the stored links for one merchant against a requested list by sorting each code into
 * update, delete or insert. The lookup by department first climbs to the nearest merchant
 * department, then reuses the list query through the injected channelManage bean.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.dao.OrgChannelAuditDetailMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.OrgChannelAuditDetailService;
import com.calvatro.user.business.manage.OrgChannelAuditService;
import com.calvatro.user.model.dto.ChannelInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.OrgChannelAuditDetailPO;
import com.calvatro.user.model.po.OrgChannelAuditPO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;
import com.calvatro.user.model.vo.MerchantOrgChannelUpdateRequestVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailQueryVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailResultVO;
import com.calvatro.user.model.vo.RegisterMerchantVo;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrgChannelManageImpl implements MerchantOrgChannelManage {
    @Autowired
    private OrgChannelMapper orgChannelMapper;
    @Autowired
    private OrgChannelAuditDetailMapper orgChannelAuditDetailMapper;
    @Autowired
    private DepartmentService departmentService;
    /**
     * This bean's own interface, injected into itself; queryMerchantOrgChannelListByDepartmentId
     * calls the list query through this reference rather than through this.
     */
    @Autowired
    private MerchantOrgChannelManage channelManage;
    @Autowired
    private OrgChannelAuditService orgChannelAuditService;
    @Autowired
    private OrgChannelAuditDetailService orgChannelAuditDetailService;

    @Autowired
    private StoreMapper storeMapper;

    @Override
    public PageResult<MerchantOrgChannelResultVO> queryMerchantOrgChannelList(OrgChannelPO orgChannel) {
        // Only the list is filled; total and paging fields of the result are left at their
        // defaults, so callers get every matching row in one page.
        PageResult<MerchantOrgChannelResultVO> pageResult = new PageResult<>();
        List<MerchantOrgChannelResultVO> merchantOrgChannelResultList= orgChannelMapper.queryOrgChannelList(orgChannel);
        pageResult.setListObj(merchantOrgChannelResultList);
        return pageResult;
    }

    @Override
    public PageResult<OrgChannelAuditDetailResultVO> queryMerchantOrgChannelByOrgIdAuditList(Long orgId) {
        PageResult<OrgChannelAuditDetailResultVO> pageResult = new PageResult<>();
        List<OrgChannelAuditDetailResultVO> merchantOrgChannelResultList=orgChannelAuditDetailMapper.queryMerchantOrgChannelByOrgIdAuditList(orgId);
        pageResult.setListObj(merchantOrgChannelResultList);
        return pageResult;
    }

    @Override
    public boolean updateMerchantOrgChannelStatusByIdWithTx(MerchantOrgChannelUpdateRequestVO merchantOrgChannelUpdateRequestVO) {
        OrgChannelPO orgChannelList = new OrgChannelPO();
        orgChannelList.setId(merchantOrgChannelUpdateRequestVO.getId());
        orgChannelList.setStatus(merchantOrgChannelUpdateRequestVO.getStatus());

        // Only a request for status "0" triggers the store check; any other status is written
        // straight through.
        if ("0".equals(merchantOrgChannelUpdateRequestVO.getStatus())) {
            // Only id, channelCode and orgId are selected, which is all the store query below
            // needs.
            OrgChannelPO orgChannelPO = orgChannelMapper.get(new Q().selects("id","channelCode","orgId")
                    .eq("id", merchantOrgChannelUpdateRequestVO.getId()));
            StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
            storeOrgInfoInDTO.setMerchantIds(Arrays.asList(orgChannelPO.getOrgId()));
            // One item per page is enough because the check only asks whether any matching store
            // exists, not how many.
            storeOrgInfoInDTO.setItemsPerPage(1);
            storeOrgInfoInDTO.setChannelCode(orgChannelPO.getChannelCode());
            // Only stores with store status 1 count, so stores already at another status do not
            // block the change.
            storeOrgInfoInDTO.setStoreStatus(1);
            List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = storeMapper.queryStoreOrgPageInfo(storeOrgInfoInDTO);
            // Any hit aborts with business error 150000 before the update, so the channel status
            // stays as it was.
            if (CollectionUtils.isNotEmpty(storeOrgInfoOutDTOS)) {
                throw OdyExceptionFactory.businessException("150000", "请先禁用商家下该渠道的所有店铺");
            }
        }
        orgChannelMapper.updateOrgChannelStatusById(orgChannelList);
        return Boolean.TRUE;
    }

    @Override
    public void batchAddMerchantOrgChannelWithTx(MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO){
        Long companyId = SystemContext.getCompanyId();
        if(null==companyId){
            // With no company in the system context, a fixed company id is used for both the
            // lookup and the inserts below.
            companyId =2915L;

        }
        // 查询已经存在的商家渠道关联表
        OrgChannelPO orgChannel = new OrgChannelPO();
        orgChannel.setOrgId(merchantOrgChannelAddRequestVO.getOrgId());
        orgChannel.setCompanyId(companyId);
        List <MerchantOrgChannelResultVO> merchantOrgChannelResultList= orgChannelMapper.queryOrgChannelList(orgChannel);
        List <String> hadChannelCodes = new ArrayList<>();
        for (MerchantOrgChannelResultVO merchantOrgChannelResultVO:merchantOrgChannelResultList){
            hadChannelCodes.add(merchantOrgChannelResultVO.getChannelCode());
        }
        // 获取到入参的渠道
        List <String> inChannelCodes =merchantOrgChannelAddRequestVO.getChannelCodes();
        // removeAll changes the request's own list, so after this call the caller's channelCodes
        // hold only the codes that were not yet linked. For example existing [A, B] and request
        // [B, C] leaves [C], and only C is inserted.
        inChannelCodes.removeAll(hadChannelCodes);
        if(inChannelCodes.size()> 0){
            List <OrgChannelPO> batchAddList = new ArrayList<>();
            for(String channelCode:inChannelCodes) {
                OrgChannelPO insertPo = new OrgChannelPO();
                insertPo.setOrgId(merchantOrgChannelAddRequestVO.getOrgId());
                insertPo.setCompanyId(companyId);
                insertPo.setChannelCode(channelCode);
                // A missing status defaults to "1" for every new row.
                insertPo.setStatus(merchantOrgChannelAddRequestVO.getStatus()==null? "1" : merchantOrgChannelAddRequestVO.getStatus());
                batchAddList.add(insertPo);
            }
            orgChannelMapper.addOrgChannelList(batchAddList);
        }
    }

    @Override
    public void batchAddMerchantOrgChannelWithTxAudit(MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO) {
        //根据商家id和渠道code和审核中状态去查
        OrgChannelAuditDetailQueryVO orgChannelAuditDetailQueryVO = new OrgChannelAuditDetailQueryVO();
        orgChannelAuditDetailQueryVO.setOrgId(merchantOrgChannelAddRequestVO.getOrgId());
        orgChannelAuditDetailQueryVO.setChannelCodes(merchantOrgChannelAddRequestVO.getChannelCodes());
        // Audit status 0 is the pending state this method also writes below, so the query finds
        // requests still waiting for review.
        orgChannelAuditDetailQueryVO.setAuditStatus(0);
        List<String> codes = merchantOrgChannelAddRequestVO.getChannelCodes();
        List<OrgChannelAuditDetailResultVO> orgChannelAuditDetailResultVOS = orgChannelAuditDetailService.queryOrgChannelAuditDetail(orgChannelAuditDetailQueryVO);
        if (CollectionUtils.isNotEmpty(orgChannelAuditDetailResultVOS)) {
            List<String> collect = orgChannelAuditDetailResultVOS.stream().map(OrgChannelAuditDetailResultVO::getChannelCode).collect(Collectors.toList());
             // Codes that already have a pending detail are dropped so the same channel is not
             // submitted twice. For example request [A, B, C] with B pending leaves [A, C].
             codes = codes.stream().filter(a -> !collect.contains(a)).collect(Collectors.toList());
        }
        // When every requested code is already pending, no empty audit header is created.
        if (CollectionUtils.isEmpty(codes)) {
            return;
        }

        OrgChannelAuditPO orgChannelAuditPO = new OrgChannelAuditPO();
        orgChannelAuditPO.setOrgId(merchantOrgChannelAddRequestVO.getOrgId());
        orgChannelAuditPO.setAuditStatus(0);
        orgChannelAuditPO.setIsAvailable(1);
        orgChannelAuditPO.setIsDeleted(0);
        // The header is saved first because its generated id links each detail row created below.
        Long orgChannelAuditID = orgChannelAuditService.addWithTx(orgChannelAuditPO);
        List<OrgChannelAuditDetailPO> list = new ArrayList<>();
        codes.forEach(x -> {
            OrgChannelAuditDetailPO item = new OrgChannelAuditDetailPO();
            item.setChannelCode(x);
            item.setOrgChannelAuditId(orgChannelAuditID);
            item.setAuditStatus(0);
            item.setIsAvailable(1);
            item.setIsDeleted(0);
            list.add(item);
        });
        orgChannelAuditDetailService.batchAddWithTx(list);
    }

    @Override
    public List<MerchantOrgChannelResultVO> queryMerchantOrgChannelListByDepartmentId(ChannelInfoInDTO channelInfoInDTO){
        //根据部门id查出最近的一个商家部门
        UDepartmentVO param = new UDepartmentVO();
        param.setId(channelInfoInDTO.getDepartmentId());
        UDepartmentPO nearlyMerchantNode = departmentService.getNearlyMerchantNode(param);
        OrgChannelPO orgChannel = new OrgChannelPO();
        // The merchant's id is read from the department node's entityId, not from the department
        // id passed in.
        orgChannel.setOrgId(nearlyMerchantNode.getEntityId());
        // A null or blank status falls back to "1"; any other value is passed through untrimmed.
        if(channelInfoInDTO.getStatus()!=null&&!"".equals(channelInfoInDTO.getStatus().trim())){
            orgChannel.setStatus(channelInfoInDTO.getStatus());
        } else {
            orgChannel.setStatus("1");
        }
        PageResult<MerchantOrgChannelResultVO> pageResult = channelManage.queryMerchantOrgChannelList(orgChannel);
        List<MerchantOrgChannelResultVO> resultList=pageResult.getListObj();
        return resultList;
    }

    @Override
    public void updateMerchantChannelWithTx(StoreThirdInfoInDTO dto) {
        // The DTO is handed to the mapper unchanged.
        orgChannelMapper.updateMerchantChannelWithTx(dto);
    }

    @Override
    public boolean modifyMerchantOrgChannelsWithTx(MerchantOrgChannelRelAddRequestVO merchantOrgChannelRelAddRequestVO) {
        Long orgId = merchantOrgChannelRelAddRequestVO.getOrgId();
        String status = merchantOrgChannelRelAddRequestVO.getStatus();
        List <String> channelCodes = merchantOrgChannelRelAddRequestVO.getChannelCodes();

        //查询商家与商家渠道关系表
        OrgChannelPO orgChannel = new OrgChannelPO();
        orgChannel.setOrgId(orgId);
        List<MerchantOrgChannelResultVO> merchantOrgChannelResultList= orgChannelMapper.queryOrgChannelList(orgChannel);

        //根据入参，将渠道组装成入参需要更新成的状态
        Map <String, OrgChannelPO> map = getOrgChannelMap(channelCodes, orgId, status);

        List <OrgChannelPO> updateRel = new ArrayList<>();
        List <OrgChannelPO> delRel = new ArrayList<>();

        for (MerchantOrgChannelResultVO dbRel:merchantOrgChannelResultList) {
            // Removing the match marks this code as handled, so it is neither deleted nor inserted
            // later.
            OrgChannelPO removePo = map.remove(dbRel.getChannelCode());
            if (null != removePo) {
                //如果状态不相等，则加入待更新列表
                if (!status.equals(dbRel.getStatus())) {
                    updateRel.add(removePo);
                }
                continue;
            }
            //如果map中没有，那么删除。
            OrgChannelPO orgChannelList = new OrgChannelPO();
            orgChannelList.setOrgId(orgId);
            orgChannelList.setChannelCode(dbRel.getChannelCode());
            delRel.add(orgChannelList);
        }
        //分好类的关系表，刷库
        //更新（将传进来的渠道，原来不是生效的，更新状态，变成生效的）
        List<OrgChannelPO> addRel = getAddOrgChannelRel(map);
        if(updateRel.size()>0){
            Map <String, Object> params = new HashMap<String, Object>();
            params.put("orgId", orgId);
            // The bulk update always writes status 1 and isDelete 0, whatever status the request
            // carried.
            params.put("status", 1);
            params.put("isDelete", 0);
            List<String> updateList = getChannelCodesFromList(updateRel);
            params.put("channelCodes", updateList);
            if (updateList.size()>0) {
                orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(params);
            }
        }
        if (delRel.size() > 0) {
            Map <String, Object> params = new HashMap<String, Object>();
            params.put("orgId", orgId);
            // Soft deletion is done through the same mapper call, with status 0 and isDelete 1
            // instead of removing rows.
            params.put("status", 0);
            params.put("isDelete", 1);
            List<String> delList = getChannelCodesFromList(delRel);
            params.put("channelCodes", delList);
            if (delList.size()>0) {
                orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(params);
            }
        }
        if (addRel.size() > 0) {
            for (OrgChannelPO add : addRel) {
                // New links are inserted one row at a time, unlike the batch insert in
                // batchAddMerchantOrgChannelWithTx.
                orgChannelMapper.addOrgChannel(add);
            }
        }
        // Always returns true; failures can only surface as exceptions from the mapper calls.
        return true;
    }
    
    /**
     * Keeps the list's order and any duplicate codes.
     */
    private List<String> getChannelCodesFromList(List <OrgChannelPO> list) {
		List<String> channelCodeList = new ArrayList<>();
        for (OrgChannelPO o : list) {
        	channelCodeList.add(o.getChannelCode());
        }
		return channelCodeList;
    }

    /**
     * Returns every value still in the map, in the HashMap's iteration order, and an empty list
     * when nothing is left.
     */
    private List <OrgChannelPO> getAddOrgChannelRel(Map <String, OrgChannelPO> map) {
        List <OrgChannelPO> addRel = new ArrayList<>();
        if (!map.isEmpty()) {
            for (Map.Entry<String, OrgChannelPO> entry : map.entrySet()) {
                addRel.add(entry.getValue());
            }
        }
        return addRel;
    }

    /**
     * Every row built here gets the same orgId, status and isDeleted 0; a later code with the same
     * value replaces the earlier entry.
     */
    private Map <String, OrgChannelPO> getOrgChannelMap(List <String> channelCodes, Long orgId, String status) {
        Map <String, OrgChannelPO> map = new HashMap<>();
        for (String channelCode : channelCodes) {
            OrgChannelPO orgChannelList = new OrgChannelPO();
            orgChannelList.setOrgId(orgId);
            orgChannelList.setChannelCode(channelCode);
            orgChannelList.setStatus(status);
            orgChannelList.setIsDeleted(0);
            map.put(channelCode, orgChannelList);
        }
        return map;
    }

    @Override
    public PageResult<RegisterMerchantVo> queryMerchantChannelListByCondition(RegisterMerchantVo vo) {
		PageResult<RegisterMerchantVo> pageResult = new PageResult<>();
        // The count runs first, and the page query is skipped when it is zero, so an empty result
        // carries total 0 and an empty list.
        int total = orgChannelMapper.queryMerchantChannelListPageCount(vo);
        List<RegisterMerchantVo> list = new ArrayList<>();
        if(total > 0) {
        	list = orgChannelMapper.queryMerchantChannelListPageInfo(vo);
        }
        pageResult.setListObj(list);
        pageResult.setTotal(total);
        return pageResult;
	}

}
