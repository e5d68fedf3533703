/*
 * MyBatis mapper, extending no base interface, for role-to-function links: reads and deletes them
 * by role, and inserts them in batches.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.RoleFunction;
import com.calvatro.user.model.dto.RoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RoleFunctionMapper {

    /**
     * 根据角色id查询
     *
     * @param t Dto参数对象
     * @return
     */
    List<RoleFunction> selectByRoleId(RoleFunction t);

    /**
     * 批量插入对应关系
     *
     * @param roleFunctions
     */
    void batchInsert(List<RoleFunction> roleFunctions);

    /**
     * 删除角色功能
     *
     * @param t
     */
    void deleteByRoleId(RoleFunction t);

    /**
     * 批量删除角色功能
     *
     * @param roleVo
     */
    void batchDelete(RoleVo roleVo);

    /**
     * Unlike batchInsert, takes bare function ids plus a single role id, so one role id serves the
     * whole list.
     */
    void batchInsertSelect(@Param("functionIds") List<Long> functionIds,@Param("roleId") Long roleId);
}
