/*
 * MyBatis mapper for EmployeeUser with one lookup that binds userId and mobile by name and returns
 * at most one row.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.tenant.model.po.EmployeeUser;

import org.apache.ibatis.annotations.Param;

public interface EmployeeUserMapper extends BaseJdbcMapper<EmployeeUser, Long> {

    EmployeeUser getEmployeeUser(@Param("userId") Long userId, @Param("mobile") String mobile);

}
