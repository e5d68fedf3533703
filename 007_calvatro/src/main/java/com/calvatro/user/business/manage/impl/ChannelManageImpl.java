/*
 * Serves sales channel data in two ways. A paged query is delegated to ChannelMapper under
 * PageHelper. A filtered map is built from the company's channel list, which is loaded through
 * CacheManage under one cache key. The map keeps only entries matching the optional online/offline
 * flag and channel-mode set, keyed by channel code.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.ChannelPO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelManageImpl implements ChannelManage {

    @Autowired
    private ChannelMapper channelMapper;
    @Autowired
    private CacheManage cacheManage;


    @Override
    public PageResult<ChannelPO> queryChannelPage(ChannelPO channelPO){
        PageResult<ChannelPO> pageResult = new PageResult<ChannelPO>();
        // startPage must come directly before the mapper call so PageHelper applies paging to that
        // query, which lets the result be cast to Page to read the total.
        PageHelper.startPage(channelPO.getCurrentPage(), channelPO.getItemsPerPage());
        Page<ChannelPO> result = (Page<ChannelPO>) this.channelMapper.queryChannelPage(channelPO);

        pageResult.setListObj(result.getResult());
        // The total is narrowed from long to int.
        pageResult.setTotal((int)result.getTotal());

        return pageResult;
    }

    @Override
    public Map<String, ChannelPO> queryChannelList(ChannelInDTO inparam) {
        String key = CacheKeyUtil.getChannelListKey();
        // The supplier queries channels for the company id held in SystemContext.
        List<ChannelPO> channelList = cacheManage.getList(key,() -> channelMapper.queryChannelList(SystemContext.getCompanyId()));
        Map<String, ChannelPO> channels = new HashMap<>();
        channelList.forEach(item->{
            boolean fg = true;
            // A null onOrOffLine skips this filter; otherwise the values must match under
            // Objects.equals.
            if(inparam.getOnOrOffLine() !=null && !Objects.equals(item.getOnOrOffLine(),inparam.getOnOrOffLine())){
                fg = false;
            }
            // A null or empty channel-mode list matches every mode.
            if(!CollectionUtils.isEmpty(inparam.getChannelMode()) && !inparam.getChannelMode().contains(item.getChannelMode())){
                fg = false;
            }
            // A later item with the same channel code overwrites an earlier one in the map.
            if(fg)
                channels.put(item.getChannelCode(),item);
        });

        return channels;
    }
}
