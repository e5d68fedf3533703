/*
 * MyBatis mapper for department-user link rows on BaseMapper: departments for a User,
 * per-department counts, batch delete by filter, and a department code by user id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UDepartmentUserVO;

import java.util.List;

public interface DepartmentUserMapper extends BaseMapper<UDepartmentUserPO, Long> {

    List<UDepartmentPO> listByUserId(User user);

    List<UDepartmentUserVO> countUserDepartment(UDepartmentUserVO departmentUserVO);

    void batchDelete(UDepartmentUserVO uDepartmentUserVO);

    String selectDeptCodeByUserId(Long userId);

}
