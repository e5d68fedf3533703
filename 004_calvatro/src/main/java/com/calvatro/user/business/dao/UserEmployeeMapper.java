/*
 * Declares mapper reads over store employees, with a count and a page query that share one input
 * type, plus guide user and employee counts.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;

import java.util.List;

public interface UserEmployeeMapper {

	/**
	 * Takes the same QueryEmployeeInDTO as queryStoreEmployeePage, so one filter object can drive
	 * both the total and the rows of a page.
	 */
	int queryStoreEmployeePageCount(QueryEmployeeInDTO queryEmployeeInVO);

	List<QueryEmployeeOutDTO> queryStoreEmployeePage(QueryEmployeeInDTO queryEmployeeInVO);

    List<GuideUserVO> queryGuideUserList(GuideUserVO guideUserVO);

	int countUserEmployee(EmployeeRequestVo employeeRequestVo);

}
