/*
 * Declares two channel queries: a paged list filtered by a ChannelPO, and a lookup that returns
 * channels keyed by String.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.ChannelPO;

import java.util.Map;

public interface ChannelManage {

    PageResult<ChannelPO> queryChannelPage(ChannelPO channelInVO);

    /**
     * Returns a Map instead of a List, so two channels that produce the same key can hold only one
     * entry.
     */
    Map<String, ChannelPO> queryChannelList(ChannelInDTO channelInVO);
}
