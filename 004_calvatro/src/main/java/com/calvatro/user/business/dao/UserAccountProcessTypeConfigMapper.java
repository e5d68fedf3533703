/*
 * Empty mapper for UserAccountProcessTypeConfigPO records keyed by Long; every operation comes
 * from BaseJdbcMapper.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UserAccountProcessTypeConfigPO;

public interface UserAccountProcessTypeConfigMapper extends BaseJdbcMapper<UserAccountProcessTypeConfigPO, Long> {
}
