/*
 * Reads and writes sales channels. A company's channels are turned into maps keyed by channel
 * code, filtered by online/offline status and channel mode. Channels whose JSON config switches a
 * given option on are listed by code and name. The unfiltered channel list is fetched through the
 * cache proxy, while requests for specific codes go straight to the mapper. When the request
 * context carries no company id, the default company id is used.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.vo.ChannelVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelManageImpl implements ChannelManage {
    @Autowired
    private ChannelMapper channelMapper;
    @Autowired
    private CacheManage cacheProxy;

    @Override
    public PageResult<ChannelPO> queryChannelPage(ChannelPO channelListResultVO) {
        PageResult<ChannelPO> pageResult = new PageResult<>();
        // startPage must directly precede the mapper call, because PageHelper pages only the next
        // query on this thread. The cast to Page relies on that paged query returning a Page.
        PageHelper.startPage(channelListResultVO.getCurrentPage(), channelListResultVO.getItemsPerPage());
        Page<ChannelPO> channelListResultList = (Page<ChannelPO>) channelMapper.queryChannelPage(channelListResultVO);
        pageResult.setListObj(channelListResultList.getResult());
        pageResult.setTotal((int) channelListResultList.getTotal());
        return pageResult;
    }

    @Override
    public List<ChannelPO> querySystemChannelByCodes(List<String> codes) {
        return channelMapper.queryChannelByCodes(codes);
    }

    /**
     * 根据传入系统渠道号,获取渠道
     */
    @Override
    public ChannelVO queryBySysCode(ChannelVO channelVO) {
        return channelMapper.queryBySysCode(channelVO);
    }

    @Override
    public Map<String, ChannelVO> queryChannelList(ChannelInDTO channelInDTO) {
        String key = CacheKeyUtil.getChannelListKey();
        // A missing company id in the context falls back to CommonConstant.COMPANY_ID.
        Long companyId = SystemContext.getCompanyId();
        if (null == companyId) {
            companyId = CommonConstant.COMPANY_ID;
        }
        // The lambda below can capture only an effectively final variable, so the reassigned
        // companyId is copied first.
        Long finalCompanyId = companyId;
        List<ChannelVO> channelList;
        // The cache is consulted only when no channel codes are given. A request with codes always
        // goes to the mapper, and the status and mode filters run afterwards on either list.
        if (CollectionUtils.isEmpty(channelInDTO.getChannelCodes())) {
            channelList = cacheProxy.getList(key, () -> channelMapper.queryChannelList(finalCompanyId, channelInDTO.getChannelCodes()));
        } else {
            channelList = channelMapper.queryChannelList(finalCompanyId, channelInDTO.getChannelCodes());
        }
        Map<String, ChannelVO> result = new HashMap<>();
        // A null onOrOffLine or an empty channelMode list disables that filter. The map is keyed
        // by channelCode, so a later channel with the same code overwrites an earlier one.
        channelList.forEach(c -> {
            boolean filter = true;
            if (channelInDTO.getOnOrOffLine() != null && !Objects.equals(c.getOnOrOffLine(), channelInDTO.getOnOrOffLine())) {
                filter = false;
            }
            if (!CollectionUtils.isEmpty(channelInDTO.getChannelMode()) && !channelInDTO.getChannelMode().contains(c.getChannelMode())) {
                filter = false;
            }
            if (filter) {
                result.put(c.getChannelCode(), c);
            }
        });
        return result;
    }

    @Override
    public Map<String, Object> queryChannelMap(Long companyId) {
        Map<String, Object> resultMap = new HashMap<>();
        // Any exception is logged and swallowed, and the caller receives whatever entries were put
        // before the failure.
        try {
            List<ChannelVO> channelList = channelMapper.queryChannelListBean(companyId);
            for (ChannelVO channel : channelList) {
                resultMap.put(channel.getChannelCode(), channel);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
        return resultMap;
    }

    @Override
    public Integer batchAddChannel(List<ChannelPO> list) {
        // A null or empty list returns 0 without calling the mapper.
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        return channelMapper.batchInsertChannel(list);
    }

    @Override
    public Integer batchUpdateChannel(List<ChannelPO> list) {
        return channelMapper.batchUpdateChannel(list);
    }

    @Override
    public Map<String, String> queryChannelConfig(String key) {
        // A null or empty key returns null, not an empty map.
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        Long companyId = SystemContext.getCompanyId();
        if (null == companyId) {
            companyId = CommonConstant.COMPANY_ID;
        }

        // Only the id, code, name and config columns of the company's non-deleted channels are
        // loaded.
        List<ChannelPO> list = channelMapper.list(new Q("id", "channelCode", "channelName", "channelConfig").eq("isDeleted", 0).eq("companyId", companyId));
        Map<String, String> configMap = new HashMap<>();
        for (ChannelPO channel : list) {
            if (Objects.isNull(channel.getChannelConfig())) {
                continue;
            }
            // channelConfig is parsed as a JSON object of option name to status. Channels with no
            // config are skipped.
            Map<String, Integer> config = JSON.parseObject(channel.getChannelConfig(), Map.class);
            for (Map.Entry<String, Integer> entry : config.entrySet()) {
                String configName = entry.getKey();
                Integer configStatus = entry.getValue();
                // Status 0 means switched off, and any other value, null included, counts as on.
                // For example, with {"a":1,"b":0}, key "a" adds the channel and key "b" does not.
                if (Objects.equals(configStatus, 0)) {
                    continue;
                }
                if (configName.equals(key)) {
                    configMap.put(channel.getChannelCode(), channel.getChannelName());
                }

            }
        }
        return configMap;
    }
}
