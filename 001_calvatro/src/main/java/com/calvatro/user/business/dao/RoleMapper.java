/*
 * Declares role statements without a generic base: insert, rename, delete, lookups and paged
 * queries.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleVo;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Map;

public interface RoleMapper {
    void insert(Role role);

    void updateNameAndDesc(Role role);

    void delete(Role role);

    List<Role> selectPage(Role role);

    int countPage(Role role);

    Role selectByPrimaryKey(Role role);

    int countByParam(Role role);

    List<Role> getRoleByParam(UserRoleDTO dto);

    List<Role> getRoleLikeName(Role role);

    List<RoleVo> getDepartmentRoleId(Map departmentMap);

    /**
     * PageHelper's Page is a List that also carries paging totals when a page was started before
     * this call.
     */
    Page<Role> queryRolePageByFunction(RoleVo role);

    Page<Role> queryRoleList(Role role);
}
