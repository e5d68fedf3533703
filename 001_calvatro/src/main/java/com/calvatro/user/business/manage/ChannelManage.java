/*
 * Declares channel operations: a paged query, lookups by company and by system code, batch add and
 * update, and reading configuration by a parameter key. The map-returning calls key their results
 * by string.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.vo.ChannelVO;

import java.util.List;
import java.util.Map;

public interface ChannelManage {

    /**
     * 分页查询
     */
    PageResult<ChannelPO> queryChannelPage(ChannelPO channel);

    /**
     * 租户信息
     *
     * @param channelIn
     * @return
     */
    Map<String, ChannelVO> queryChannelList(ChannelInDTO channelIn);

    /**
     * 获取租户信息(缓存)
     *
     * @param companyId
     * @return
     */
    Map<String, Object> queryChannelMap(Long companyId);

    /**
     * Fetches ChannelPO rows for a list of system codes in one call.
     */
    List<ChannelPO> querySystemChannelByCodes(List<String> notExistSysCodes);

    ChannelVO queryBySysCode(ChannelVO channel);

    /**
     * Batch add and batch update each take a whole list and return an Integer.
     */
    Integer batchAddChannel(List<ChannelPO> channelPOS);

    Integer batchUpdateChannel(List<ChannelPO> updateChannel);

    Map<String,String> queryChannelConfig(String paramKey);
}
