/*
 * MyBatis mapper for channel identities, with a query that uses a UChannelIdentityPO as its
 * filter.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UChannelIdentityPO;

import java.util.List;

public interface UChannelIdentityMapper extends BaseJdbcMapper<UChannelIdentityPO, Long> {

    List<UChannelIdentityPO> queryChannelIdentity(UChannelIdentityPO param);
}
