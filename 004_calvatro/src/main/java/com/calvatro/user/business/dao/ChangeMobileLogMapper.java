/*
 * Mobile-change log access with no methods of its own, relying on BaseJdbcMapper bound to
 * ChangeMobileLogPO with Long keys.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.ChangeMobileLogPO;

public interface ChangeMobileLogMapper extends BaseJdbcMapper<ChangeMobileLogPO, Long> {
}
