/*
 * Employee access with no methods of its own, relying on BaseJdbcMapper bound to EmployeePO with
 * Long keys.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.EmployeePO;

public interface EmployeeMapper extends BaseJdbcMapper<EmployeePO, Long> {
}
