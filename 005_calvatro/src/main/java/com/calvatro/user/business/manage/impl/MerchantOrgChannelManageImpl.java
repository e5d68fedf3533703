/*
 * Maintains the links between an organization and its sales channels through OrgChannelMapper. It
 * lists links, changes a single link's status, and adds channel codes that are not yet linked. It
 * also resolves a department to its nearest merchant node and lists that node's channels.
 * modifyMerchantOrgChannelsWithTx reconciles a requested set of codes against the stored links,
 * sorting them into updates, soft deletions and inserts. The department lookup goes through the
 * injected channelManage bean rather than calling the method on this instance.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.model.dto.ChannelInfoInDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;
import com.calvatro.user.model.vo.MerchantOrgChannelUpdateRequestVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构渠道关系表业务层实现类
 * 商户渠道业务层实现类
 */
@Service
public class MerchantOrgChannelManageImpl implements MerchantOrgChannelManage {
    @Autowired
    private OrgChannelMapper orgChannelMapper;
    @Autowired
    private DepartmentService departmentService;
    /**
     * This service's own interface, injected and used by
     * queryMerchantOrgChannelListByDepartmentId.
     */
    @Autowired
    private MerchantOrgChannelManage channelManage;

    @Override
    public PageResult<MerchantOrgChannelResultVO> queryMerchantOrgChannelList(OrgChannelPO orgChannel) {
        PageResult<MerchantOrgChannelResultVO> pageResult = new PageResult<>();
        List<MerchantOrgChannelResultVO> merchantOrgChannelResultList = orgChannelMapper.queryOrgChannelList(orgChannel);
        pageResult.setListObj(merchantOrgChannelResultList);
        return pageResult;
    }

    @Override
    public boolean updateMerchantOrgChannelStatusByIdWithTx(MerchantOrgChannelUpdateRequestVO merchantOrgChannelUpdateRequestVO) {
        OrgChannelPO orgChannelList = new OrgChannelPO();
        orgChannelList.setId(merchantOrgChannelUpdateRequestVO.getId());
        orgChannelList.setStatus(merchantOrgChannelUpdateRequestVO.getStatus());
        orgChannelMapper.updateOrgChannelStatusById(orgChannelList);
        // Returns true whatever the mapper call did.
        return true;
    }

    @Override
    public void batchAddMerchantOrgChannelWithTx(MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO) {
        //校验是否有商户和渠道关联关系
        OrgChannelPO orgChannel = new OrgChannelPO();
        orgChannel.setOrgId(merchantOrgChannelAddRequestVO.getOrgId());
        // The company id from SystemContext limits the check to links of the current company.
        orgChannel.setCompanyId(SystemContext.getCompanyId());
        List<MerchantOrgChannelResultVO> merchantOrgChannelResultList = orgChannelMapper.queryOrgChannelList(orgChannel);
        List<String> hadChannelCodes = new ArrayList<>();
        for (MerchantOrgChannelResultVO merchantOrgChannelResultVO : merchantOrgChannelResultList) {
            hadChannelCodes.add(merchantOrgChannelResultVO.getChannelCode());
        }
        List<String> inChannelCodes = merchantOrgChannelAddRequestVO.getChannelCodes();
        // 入参增加去重
        inChannelCodes.removeAll(hadChannelCodes);
        //新增
        if (inChannelCodes.size() > 0) {
            List<OrgChannelPO> batchAddList = new ArrayList<>();
            for (String channelCode : inChannelCodes) {
                OrgChannelPO insertPo = new OrgChannelPO();
                insertPo.setOrgId(merchantOrgChannelAddRequestVO.getOrgId());
                insertPo.setCompanyId(SystemContext.getCompanyId());
                insertPo.setChannelCode(channelCode);
                insertPo.setStatus(merchantOrgChannelAddRequestVO.getStatus());
                batchAddList.add(insertPo);
            }
            // Inserts all new links in one mapper call; nothing is called when every code was
            // already linked.
            orgChannelMapper.addOrgChannelList(batchAddList);
        }
    }

    @Override
    public List<MerchantOrgChannelResultVO> queryMerchantOrgChannelListByDepartmentId(ChannelInfoInDTO channelInfoInDTO) {
        //找到当前部门最近的商户部门节点
        UDepartmentVO param = new UDepartmentVO();
        param.setId(channelInfoInDTO.getDepartmentId());
        UDepartmentPO nearlyMerchantNode = departmentService.getNearlyMerchantNode(param);
        OrgChannelPO orgChannel = new OrgChannelPO();
        // The channels are those of the nearest merchant node's entity, not of the department
        // itself.
        orgChannel.setOrgId(nearlyMerchantNode.getEntityId());
        // A null or whitespace-only status defaults to "1".
        if (channelInfoInDTO.getStatus() == null || "".equals(channelInfoInDTO.getStatus().trim())) {
            orgChannel.setStatus("1");
        } else {
            orgChannel.setStatus(channelInfoInDTO.getStatus());
        }
        PageResult<MerchantOrgChannelResultVO> pageResult = channelManage.queryMerchantOrgChannelList(orgChannel);
        List<MerchantOrgChannelResultVO> resultList = pageResult.getListObj();
        return resultList;
    }

    @Override
    public void updateMerchantChannelWithTx(StoreThirdInfoInDTO dto) {
        orgChannelMapper.updateMerchantChannelWithTx(dto);
    }

    @Override
    public boolean modifyMerchantOrgChannelsWithTx(MerchantOrgChannelRelAddRequestVO merchantOrgChannelRelAddRequestVO) {
        Long orgId = merchantOrgChannelRelAddRequestVO.getOrgId();
        String status = merchantOrgChannelRelAddRequestVO.getStatus();
        List<String> channelCodes = merchantOrgChannelRelAddRequestVO.getChannelCodes();

        //查询数据库当前的关联关系
        OrgChannelPO orgChannel = new OrgChannelPO();
        orgChannel.setOrgId(orgId);
        // Unlike the batch add, this lookup filters by orgId only, with no company id.
        List<MerchantOrgChannelResultVO> merchantOrgChannelResultList = orgChannelMapper.queryOrgChannelList(orgChannel);

        // Keyed by channel code, so duplicate requested codes collapse into one entry.
        Map<String, OrgChannelPO> map = getOrgChannelMap(channelCodes, orgId, status);
        List<OrgChannelPO> updateRel = new ArrayList<>();
        List<OrgChannelPO> delRel = new ArrayList<>();

        //遍历数据库 先判断需要更新的关系
        for (MerchantOrgChannelResultVO dbRel : merchantOrgChannelResultList) {
            // Removing matched codes leaves only unmatched requested codes in the map. For
            // requested [A, B] with status "1" and stored [B with status "0", C], B goes to
            // update, C to delete, and A remains to be added.
            OrgChannelPO removePo = map.remove(dbRel.getChannelCode());
            if (null != removePo) {
                // The requested status must be non-null here, because equals is called on it.
                if (!status.equals(dbRel.getStatus())) {
                    //只需要更新状态 (原数据的IsDeleted是0 状态变成1)
                    updateRel.add(removePo);
                }
            } else {
                OrgChannelPO orgChannelList = new OrgChannelPO();
                orgChannelList.setOrgId(orgId);
                orgChannelList.setChannelCode(dbRel.getChannelCode());
                //将原数据设置成0 IsDeleted设置成1 (用于删除数据)
                delRel.add(orgChannelList);
            }
        }
        //过滤Map中剩下的是需要新增的
        List<OrgChannelPO> addRel = getAddOrgChannelRel(map);

        //执行更新 (原数据的IsDeleted是0 状态变成1)
        if (updateRel.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", orgId);
            params.put("status", 1);
            params.put("isDelete", 0);
            List<String> updateList = getChannelCodesFromList(updateRel);
            params.put("channelCodes", updateList);
            if (updateList.size() > 0) {
            orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(params);
            }
        }

        //执行删除 将原数据设置成0 IsDeleted设置成1 (用于删除数据)
        if (delRel.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", orgId);
            params.put("status", 0);
            params.put("isDelete", 1);
            List<String> delList = getChannelCodesFromList(delRel);
            params.put("channelCodes", delList);
            if (delList.size() > 0) {
               orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(params);
            }
        }

        //执行新增
        if (addRel.size() > 0) {
            // New links are inserted one at a time here, unlike the single batch insert in
            // batchAddMerchantOrgChannelWithTx.
            for (OrgChannelPO add : addRel) {
                orgChannelMapper.addOrgChannel(add);
            }
        }
        return true;
    }


    private List<String> getChannelCodesFromList(List<OrgChannelPO> list) {
        List<String> channelCodeList = new ArrayList<>();
        for (OrgChannelPO o : list) {
            channelCodeList.add(o.getChannelCode());
        }
        return channelCodeList;
    }

    /**
     * The order follows HashMap iteration, not the order of the requested codes.
     */
    private List<OrgChannelPO> getAddOrgChannelRel(Map<String, OrgChannelPO> map) {
        List<OrgChannelPO> addRel = new ArrayList<>();
        if (!map.isEmpty()) {
            for (Map.Entry<String, OrgChannelPO> entry : map.entrySet()) {
                addRel.add(entry.getValue());
            }
        }
        return addRel;
    }

    /**
     * Every entry starts with the shared status and isDeleted 0.
     */
    private Map<String, OrgChannelPO> getOrgChannelMap(List<String> channelCodes, Long orgId, String status) {
        Map<String, OrgChannelPO> map = new HashMap<>();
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
}
