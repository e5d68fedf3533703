/*
 * Adds to BaseJdbcMapper a paged channel query with a matching count, both filtered by a
 * ChannelPO, plus an unpaged list by company id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.ChannelPO;

import java.util.List;

public interface ChannelMapper extends BaseJdbcMapper<ChannelPO,Long> {

    int queryChannelPageCount(ChannelPO channelPO);

    List<ChannelPO> queryChannelPage(ChannelPO channelPO);

    List<ChannelPO> queryChannelList(Long companyId);
}
