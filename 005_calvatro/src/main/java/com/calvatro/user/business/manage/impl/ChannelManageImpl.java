/*
 * Spring service for channel records that delegates storage to the channel mapper and adds paging,
 * caching and filtering where needed. Most methods pass arguments straight to the mapper.
 * queryChannelList resolves the company, reads the channel list either through the cache or
 * directly, then filters it in memory into a map keyed by channel code.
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
import com.calvatro.user.model.vo.ChannelVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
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
        // PageHelper applies the page settings to the next query on this thread, so this call must
        // come immediately before the mapper query, which then returns a Page carrying the total.
        PageHelper.startPage(channelListResultVO.getCurrentPage(), channelListResultVO.getItemsPerPage());
        Page<ChannelPO> channelListResultList = (Page<ChannelPO>) channelMapper.queryChannelPage(channelListResultVO);
        pageResult.setListObj(channelListResultList.getResult());
        // The long total is narrowed to int for PageResult.
        pageResult.setTotal((int) channelListResultList.getTotal());
        return pageResult;
    }


    @Override
    public List<ChannelPO> querySystemChannelByCodes(List<String> codes) {
        return channelMapper.queryChannelByCodes(codes);
    }

    @Override
    public ChannelVO queryBySysCode(ChannelVO channelVO) {
        return channelMapper.queryBySysCode(channelVO);
    }

    @Override
    public Map<String,ChannelVO> queryChannelList(ChannelInDTO channelInDTO){
        String key = CacheKeyUtil.getChannelListKey();
        Long companyId = SystemContext.getCompanyId();
        // When the request context has no company, the default company constant is used instead.
        if (null == companyId){
            companyId = CommonConstant.COMPANY_ID;
        }
        // The lambda below needs an effectively final copy, because companyId may be reassigned
        // above.
        Long finalCompanyId = companyId;
        List<ChannelVO> channelList;
        // Only a request with no channel codes goes through the cache, with the mapper query as
        // its loader; requests that name codes always query the database.
        if (CollectionUtils.isEmpty(channelInDTO.getChannelCodes())) {
            channelList = cacheProxy.getList(key,()->channelMapper.queryChannelList(finalCompanyId, channelInDTO.getChannelCodes()));
        } else {
            channelList = channelMapper.queryChannelList(finalCompanyId, channelInDTO.getChannelCodes());
        }
        Map<String,ChannelVO> result = new HashMap<>();
        channelList.forEach(c -> {
            // A channel is kept unless it fails a supplied filter; a null online flag or an empty
            // mode list means that field is not checked. Example: with online flag 1 and modes
            // [A], a channel with flag 1 and mode B is dropped.
            boolean filter = true;
            if(channelInDTO.getOnOrOffLine() != null && !Objects.equals(c.getOnOrOffLine(),channelInDTO.getOnOrOffLine())){
                filter = false;
            }
            if(!CollectionUtils.isEmpty(channelInDTO.getChannelMode()) && (!channelInDTO.getChannelMode().contains(c.getChannelMode()))){
                filter = false;
            }
            if(filter){
                // If two channels share a code, the later one replaces the earlier.
                result.put(c.getChannelCode(),c);
            }
        });
        return result;
    }

    @Override
    public Integer batchAddChannel(List<ChannelPO> list) {
        // A null or empty list returns 0 without calling the mapper.
        if (CollectionUtils.isEmpty(list)){
            return 0;
        }

        return channelMapper.batchInsertChannel(list);
    }

    @Override
    public Integer batchUpdateChannel(List<ChannelPO> list) {
        return channelMapper.batchUpdateChannel(list);
    }

    @Override
    public List<ChannelVO> queryChannelsBySysCode(String sysCode) {
        return channelMapper.queryChannelsBySysCode(sysCode);
    }
}
