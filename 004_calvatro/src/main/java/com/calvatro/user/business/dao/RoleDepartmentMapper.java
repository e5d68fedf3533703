/*
 * MyBatis mapper for role records tied to departments; it extends no base interface and declares
 * batch delete, role query and batch insert.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.UserRoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RoleDepartmentMapper {


    void batchDelete(UserRoleDTO userRoleDTO);

    List<Role> getDepartmentRoleByParams(UserRoleVo userRoleVo);

    /**
     * The list is bound under the name "record" for the statement.
     */
    void batchInsert(@Param("record") List<UserLogin> userLogins);
}
