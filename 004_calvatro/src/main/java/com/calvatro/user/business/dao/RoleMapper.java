/*
 * MyBatis mapper for Role rows with no base interface. selectPage and countPage share one Role
 * filter, so a page and its total can come from the same object.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserRoleDTO;

import java.util.List;

public interface RoleMapper {

    void insert (Role role);

    void updateNameAndDesc (Role role);

    void delete (Role role);

    List<Role> selectPage (Role role);

    int countPage (Role role);

    Role selectByPrimaryKey (Role role);

    int countByParam (Role t);

    List<Role> getRoleByParam (UserRoleDTO userRoleDTO);
}
