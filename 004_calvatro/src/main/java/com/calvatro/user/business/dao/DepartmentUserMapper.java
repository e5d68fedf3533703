/*
 * Links users to departments on top of BaseMapper for UDepartmentUserPO. It lists a user's
 * departments from a User and runs a count query that returns UDepartmentUserVO rows. It also
 * deletes in batch, and both the count and the delete are driven by a UDepartmentUserVO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UDepartmentUserVO;

import java.util.List;

public interface DepartmentUserMapper extends BaseMapper<UDepartmentUserPO,Long> {
    public List<UDepartmentPO> listByUserId(User param);

    public List<UDepartmentUserVO> countUserDepartment(UDepartmentUserVO uDepartmentUserVO);

    public void batchDelete(UDepartmentUserVO uDepartmentUserVO);
}
