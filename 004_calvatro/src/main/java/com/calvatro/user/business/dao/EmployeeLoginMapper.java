/*
 * Employee login access with no methods of its own, relying on BaseJdbcMapper bound to
 * EmployeeLoginPO with Long keys.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.EmployeeLoginPO;

public interface EmployeeLoginMapper extends BaseJdbcMapper<EmployeeLoginPO, Long> {
}
