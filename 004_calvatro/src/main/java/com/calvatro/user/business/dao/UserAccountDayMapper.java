/*
 * Empty mapper for UserAccountDayPO records keyed by Long; all of its operations are inherited.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UserAccountDayPO;

public interface UserAccountDayMapper extends BaseJdbcMapper<UserAccountDayPO, Long> {
}
