/*
 * MyBatis mapper for employee rows with Long keys, adding queries that return simple views by
 * mobile number and detail DTOs by code, id or login name lists.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.vo.EmployeeSimpleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EmployeeMapper extends BaseJdbcMapper<EmployeePO, Long> {

    /**
     * The list is bound in the SQL under the name mobiles.
     */
    List<EmployeeSimpleVO> queryEmployeeByMobileList(@Param("mobiles") List<String> mobileList);

    List<EmployeeInfoDTO> queryEmployeeByParam(List<String> empCodes, List<Long> empIds, List<String> loginNames,
            String codeName, String statusName);

}
