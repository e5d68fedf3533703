/*
 * MyBatis mapper interface for employee data: a paged store-employee query with a matching count
 * that takes the same input, a guide user lookup, an employee count, and employees by role within
 * one company.
 */
package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.dto.EmployeeRoleDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserEmployeeMapper {

    int queryStoreEmployeePageCount(QueryEmployeeInDTO in);

    List<QueryEmployeeOutDTO> queryStoreEmployeePage(QueryEmployeeInDTO in);

    List<GuideUserVO> queryGuideUserList(GuideUserVO guideUserVO);

    int countUserEmployee(EmployeeRequestVo requestVo);

    List<EmployeeRoleDTO> getUserByRoleId(@Param("roleIds") List<Long> roleIds, @Param("companyId") Long companyId);
}
