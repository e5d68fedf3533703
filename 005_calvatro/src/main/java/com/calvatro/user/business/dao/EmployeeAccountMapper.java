/*
 * MyBatis mapper for EmployeeAccount on BaseJdbcMapper. Both queries take the same
 * EmployeeAccountQueryDto, one returning a list and one a single account.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.ouser.center.model.dto.EmployeeAccountQueryDto;
import com.calvatro.ouser.center.model.vo.EmployeeAccountVo;
import com.calvatro.tenant.model.po.EmployeeAccount;

import java.util.List;

public interface EmployeeAccountMapper extends BaseJdbcMapper<EmployeeAccount, Long> {

    List<EmployeeAccountVo> queryEmployeeAccountByParam(EmployeeAccountQueryDto employeeAccountQueryDto);

    /**
     * Single-row result: null when nothing matches, TooManyResultsException when several rows do.
     */
    EmployeeAccountVo getLoginAccountByParam(EmployeeAccountQueryDto employeeAccountQueryDto);
}
