/*
 * Declares role queries and writes: queries take a Role as criteria, while save and the
 * role-and-function update take a RoleVo.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleVo;

import java.util.List;

public interface RoleWriteManage {

    /**
     * 查询角色
     *
     * @param role 查询条件
     * @return java.util.List<com.calvatro.user.model.dto.Role>
     */
    List<Role> getListRoleData(Role role);


    Long saveRoleWithTx(RoleVo role);

    /**
     * 删除角色
     *
     * @param role
     */
    void deleteRoleWithTx(Role role);

    /**
     * 根据角色ID查询角色
     *
     * @param role
     * @return com.calvatro.user.model.dto.Role
     */
    Role getRoleById(Role role);


    /**
     * Takes the same Role criteria as getListRoleData but returns a PageResult instead of a List.
     */
    public PageResult<Role> getRoleByExamplePg(Role role);

    /**
     * Unlike saveRoleWithTx, returns a Role rather than a Long.
     */
    Role updateRoleAndFunctionWithTx(RoleVo role);


}
