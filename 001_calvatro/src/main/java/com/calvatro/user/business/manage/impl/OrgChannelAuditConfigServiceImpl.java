/*
 * Maintains the list of channels that need a second audit. It offers a paged query, a batch add
 * and a logical delete by id. The batch add removes duplicate codes, drops codes that already have
 * a config that is not deleted, and drops codes missing from the channel table. It then inserts
 * the rest as available configs. Paging works as elsewhere: PageHelper.startPage must come right
 * before the mapper query it pages.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.OrgChannelAuditConfigMapper;
import com.calvatro.user.business.manage.OrgChannelAuditConfigService;
import com.calvatro.user.model.dto.OrgChannelAuditConfigDTO;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.OrgChannelAuditConfigPO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigQueryVO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgChannelAuditConfigServiceImpl extends OdyEntityService<OrgChannelAuditConfigPO, OrgChannelAuditConfigVO, PageQueryArgs, QueryArgs, OrgChannelAuditConfigMapper> implements OrgChannelAuditConfigService {


    @Autowired
    private OrgChannelAuditConfigMapper orgChannelAuditConfigMapper;

    /**
     * Used only to check that a channel code exists before a config is created for it.
     */
    @Autowired
    private ChannelMapper channelMapper;


    @Override
    public OrgChannelAuditConfigMapper getMapper() {
        return orgChannelAuditConfigMapper;
    }

    /**
     * 分页查询客户渠道审核列表
     * @param orgChannelAuditConfigQueryVO
     * @return
     */
    @Override
    public PageResult<OrgChannelAuditConfigDTO> queryOrgChannelAuditConfig(OrgChannelAuditConfigQueryVO orgChannelAuditConfigQueryVO) {
        // The result starts as total 0 and an empty list, so callers get a non-null list when the
        // mapper returns null.
        PageResult<OrgChannelAuditConfigDTO> result = new PageResult<>();
        result.setTotal(0);
        result.setListObj(new ArrayList<OrgChannelAuditConfigDTO>());
        PageHelper.startPage(orgChannelAuditConfigQueryVO.getCurrentPage(), orgChannelAuditConfigQueryVO.getItemsPerPage());
        Page<OrgChannelAuditConfigDTO> page = orgChannelAuditConfigMapper.queryOrgChannelAuditConfig(orgChannelAuditConfigQueryVO);
        if (page != null) {
            result.setTotal((int) page.getTotal());
            result.setListObj(page.getResult());
        }
        return result;
    }

    /**
     * 批量新增客户渠道二次审核配置
     * @param channelCodes
     * @return
     */
    @Override
    public Integer batchAddOrgChannelAuditConfig(List<String> channelCodes) {
        // A null or empty list returns 0 without running any query.
        if (CollectionUtils.isEmpty(channelCodes)) {
            return 0;
        }
        // 去重
        channelCodes = channelCodes.stream().distinct().collect(Collectors.toList());
        // Only configs that are not deleted count as existing, so a logically deleted channel can
        // be added again.
        List<OrgChannelAuditConfigPO> list = orgChannelAuditConfigMapper.list(new Q("channel_code", "id").in("channel_code", channelCodes).eq("is_deleted", 0));
        if (CollectionUtils.isNotEmpty(list)) {
            Set<String> exist = list.stream().map(OrgChannelAuditConfigPO :: getChannelCode).collect(Collectors.toSet());
            // Example: input [A, B, A, C] with A already configured becomes [A, B, C] after
            // distinct and then [B, C] here.
            channelCodes = channelCodes.stream().filter(code -> !exist.contains(code)).collect(Collectors.toList());
        }
        if (CollectionUtils.isNotEmpty(channelCodes)) {
            // Channels are looked up by code only. Codes not found are skipped silently rather
            // than rejected.
            List<ChannelPO> sysChannelList = channelMapper.list(new Q("channel_code", "id").in("channel_code", channelCodes));
            Set<String> sysChannelSet = sysChannelList.stream().map(ChannelPO :: getChannelCode).collect(Collectors.toSet());

            // Continuing the example, if only B is found in the channel table, one config for B is
            // built and C is dropped.
            List<OrgChannelAuditConfigPO> readyAddList = channelCodes.stream().filter(code -> sysChannelSet.contains(code))
                    .map(code -> {
                        OrgChannelAuditConfigPO orgChannelAuditConfigPO = new OrgChannelAuditConfigPO();
                        // New configs start available (1), unlike certificate type configs, which
                        // start unavailable.
                        orgChannelAuditConfigPO.setIsAvailable(1);
                        orgChannelAuditConfigPO.setChannelCode(code);
                        return orgChannelAuditConfigPO;
                    }).collect(Collectors.toList());
            return orgChannelAuditConfigMapper.batchAdd(new BatchInsertParam(readyAddList));
        }
        return 0;
    }

    /**
     * 根据id逻辑删除客户渠道二次审核配置
     * @param id
     * @return
     */
    @Override
    public Integer deleteOrgChannelAuditConfig(Long id) {
        // A null id returns 0 without an update.
        if (id == null) {
            return 0;
        }
        // Sets is_deleted to 1 instead of removing the row and returns the count from updateField.
        return orgChannelAuditConfigMapper.updateField(new UpdateFieldParam("is_deleted", 1).eq("id", id));
    }
}
