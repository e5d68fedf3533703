/*
 * Adds no methods, so every operation on MallSysRelevanceChannelPO comes from BaseJdbcMapper.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.MallSysRelevanceChannelPO;

public interface MallSysRelevanceChannelMapper extends BaseJdbcMapper<MallSysRelevanceChannelPO, Long> {

}
