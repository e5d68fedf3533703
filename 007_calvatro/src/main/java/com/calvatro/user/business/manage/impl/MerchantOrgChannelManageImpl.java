/*
 * Manages which sales channels an organisation is linked to, stored as org-channel rows with a
 * channel code, status and delete flag. Channels can be listed, have their status changed by row
 * id, be added in bulk for codes not yet present, or be reconciled against a requested set.
 * Reconciling marks codes missing from the request as deleted, sets existing ones whose status
 * differs back to active, and inserts new ones. The department lookup resolves the nearest
 * merchant node through DepartmentService, then lists through the injected
 * MerchantOrgChannelManage bean rather than this.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.model.dto.ChannelInfoInDTO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;
import com.calvatro.user.model.vo.MerchantOrgChannelUpdateRequestVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrgChannelManageImpl implements MerchantOrgChannelManage {

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    @Autowired
    private DepartmentService departmentService;

    /**
     * Reference to this service's own bean; calls through it go through the Spring container's
     * object, so any proxy around the bean applies, which a plain call on this would bypass.
     */
    @Autowired
    private MerchantOrgChannelManage merchantOrgChannelManage;

    @Override
    public PageResult<MerchantOrgChannelResultVO> queryMerchantOrgChannelList(OrgChannelPO orgChannelPO) {
        // Returns every matching row as listObj with no paging; total is left unset.
        PageResult pageResult = new PageResult();
        pageResult.setListObj(orgChannelMapper.queryOrgChannelList(orgChannelPO));
        return pageResult;
    }

    @Override
    public boolean updateMerchantOrgChannelStatusByIdWithTx(MerchantOrgChannelUpdateRequestVO channelUpdateRequestVo) {
        OrgChannelPO orgChannelPO = new OrgChannelPO();
        orgChannelPO.setId(channelUpdateRequestVo.getId());
        orgChannelPO.setStatus(channelUpdateRequestVo.getStatus());
        orgChannelMapper.updateOrgChannelStatusById(orgChannelPO);
        return true;
    }

    @Override
    public void batchAddMerchantOrgChannelWithTx(MerchantOrgChannelAddRequestVO vo) {
        // Existing channels are looked up by org within the current company.
        OrgChannelPO po = new OrgChannelPO();
        po.setOrgId(vo.getOrgId());
        po.setCompanyId(SystemContext.getCompanyId());
        List<MerchantOrgChannelResultVO> orgChannelVoList = orgChannelMapper.queryOrgChannelList(po);
        List<String> codes = new ArrayList<>();
        for (MerchantOrgChannelResultVO orgChannelVO : orgChannelVoList) {
            codes.add(orgChannelVO.getChannelCode());
        }
        List<String> reqChannelCodes = vo.getChannelCodes();
        // removeAll changes the caller's list and drops every occurrence of an already linked
        // code, but repeats among new codes remain. Example: existing [A] and request [A, B, B]
        // leave [B, B], so two B rows are inserted; if nothing is left, nothing is written.
        reqChannelCodes.removeAll(codes);

        if (reqChannelCodes.size() > 0) {
            List<OrgChannelPO> orgChannelPOList = new ArrayList<>();
            for (String channelCode : reqChannelCodes) {
                OrgChannelPO orgChannelPO = new OrgChannelPO();
                orgChannelPO.setOrgId(vo.getOrgId());
                orgChannelPO.setCompanyId(SystemContext.getCompanyId());
                orgChannelPO.setChannelCode(channelCode);
                orgChannelPO.setStatus(vo.getStatus());
                orgChannelPOList.add(orgChannelPO);
            }
            orgChannelMapper.addOrgChannelList(orgChannelPOList);
        }
    }

    @Override
    public List<MerchantOrgChannelResultVO> queryMerchantOrgChannelListByDepartmentId(ChannelInfoInDTO inDTO) {
        UDepartmentVO departmentVoIn = new UDepartmentVO();
        departmentVoIn.setId(inDTO.getDepartmentId());
        // The nearest merchant node's entityId serves as the org id for the channel query.
        UDepartmentPO uDepartmentPO = departmentService.getNearlyMerchantNode(departmentVoIn);

        OrgChannelPO po = new OrgChannelPO();
        po.setOrgId(uDepartmentPO.getEntityId());
        // A null or blank status defaults to "1"; otherwise the given status is passed on
        // untrimmed.
        if(inDTO.getStatus()==null || "".equals(inDTO.getStatus().trim())){
            po.setStatus("1");
        }else{
            po.setStatus(inDTO.getStatus());
        }
        return merchantOrgChannelManage.queryMerchantOrgChannelList(po).getListObj();
    }

    @Override
    public boolean modifyMerchantOrgChannelsWithTx(MerchantOrgChannelRelAddRequestVO merchantOrgChannelRelAddRequestVO) {

        Long orgId = merchantOrgChannelRelAddRequestVO.getOrgId();
        String status = merchantOrgChannelRelAddRequestVO.getStatus();
        List<String> channelCodes = merchantOrgChannelRelAddRequestVO.getChannelCodes();

        OrgChannelPO po = new OrgChannelPO();
        po.setOrgId(orgId);
        // Existing rows are read by org only, without the company filter used in batch add.
        List<MerchantOrgChannelResultVO> orgChannelVoList = orgChannelMapper.queryOrgChannelList(po);

        // Each existing row is taken out of the request map. If it was requested and its stored
        // status differs, it goes to the reactivate list; if it was not requested, it goes to the
        // delete list; whatever stays in the map is new. Example with status "1": existing A(1),
        // B(0), C and request [A, B, D] leave A alone, reactivate B, delete C and insert D.
        Map<String, OrgChannelPO> reqeustChannelCodeMap = buildChannelPOs(channelCodes, orgId, status);
        List<OrgChannelPO> topActiveList = new ArrayList<>();
        List<OrgChannelPO> topDeletedList = new ArrayList<>();

        for (MerchantOrgChannelResultVO orgChannelVO : orgChannelVoList) {
            // status.equals needs a non-null requested status as soon as any existing code is also
            // requested.
            OrgChannelPO requestChannelPO = reqeustChannelCodeMap.remove(orgChannelVO.getChannelCode());

            if(null != requestChannelPO){
                if(!status.equals(orgChannelVO.getStatus())){
                    topActiveList.add(requestChannelPO);
                }
            }else{
                OrgChannelPO deletedChannelPO = new OrgChannelPO();
                deletedChannelPO.setOrgId(orgId);
                deletedChannelPO.setChannelCode(orgChannelVO.getChannelCode());
                topDeletedList.add(deletedChannelPO);
            }
        }

        List<OrgChannelPO> addList = extractChannelPOs(reqeustChannelCodeMap);
        if(topActiveList.size()>0){
            // Reactivation always writes status 1 and isDelete 0, whatever status was requested.
            Map<String,Object> updateMap = new HashMap<>();
            updateMap.put("orgId",orgId);
            updateMap.put("status",1);
            updateMap.put("isDelete",0);

            List<String> topActiveChannelCodes = extractChannelCodes(topActiveList);
            updateMap.put("channelCodes",topActiveChannelCodes);

            if(topActiveChannelCodes.size()>0){
                orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(updateMap);
            }

        }

        if(topDeletedList.size()>0){
            // Dropped codes get status 0 and isDelete 1 rather than being removed.
            Map<String,Object> updateMap = new HashMap<>();
            updateMap.put("orgId",orgId);
            updateMap.put("status",0);
            updateMap.put("isDelete",1);

            List<String> deletedChannelCodes = extractChannelCodes(topDeletedList);
            updateMap.put("channelCodes",deletedChannelCodes);

            if(deletedChannelCodes.size()>0){
                orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(updateMap);
            }

        }

        // New codes are inserted one row at a time, in HashMap iteration order rather than request
        // order.
        if(addList.size()>0){
            for(OrgChannelPO channelPo : addList){
                orgChannelMapper.addOrgChannel(channelPo);
            }
        }

        return true;
    }

    private List<String> extractChannelCodes(List<OrgChannelPO> topActiveList) {
        List<String> list = new ArrayList<>();
        for(OrgChannelPO po : topActiveList){
            list.add(po.getChannelCode());
        }
        return list;
    }

    private List<OrgChannelPO> extractChannelPOs(Map<String, OrgChannelPO> reqeustChannelCodeMap) {
        List<OrgChannelPO> list = new ArrayList<>();
        if(!reqeustChannelCodeMap.isEmpty()){
            Iterator<Map.Entry<String, OrgChannelPO>> iterator = reqeustChannelCodeMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, OrgChannelPO> entry = iterator.next();
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /**
     * Builds one not-deleted PO per requested code; a repeated code keeps a single entry, because
     * a later put replaces the earlier one.
     */
    private Map<String, OrgChannelPO> buildChannelPOs(List<String> channelCodes, Long orgId, String status) {
        Map<String, OrgChannelPO> map = new HashMap<>();
        for(String channelCode : channelCodes){
            OrgChannelPO orgChannelPO = new OrgChannelPO();
            orgChannelPO.setOrgId(orgId);
            orgChannelPO.setChannelCode(channelCode);
            orgChannelPO.setStatus(status);
            orgChannelPO.setIsDeleted(0);
            map.put(channelCode, orgChannelPO);
        }
        return map;
    }
}
