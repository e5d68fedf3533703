/*
 * Adds nothing to BaseJdbcMapper; it only binds UUserChannel with Long keys.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserChannel;

public interface UUserChannelMapper extends BaseJdbcMapper<UUserChannel, Long> {
}
