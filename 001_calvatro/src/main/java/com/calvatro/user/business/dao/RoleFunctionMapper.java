/*
 * MyBatis mapper interface for role-to-function link rows, declaring lookups, batch inserts and
 * deletes that MyBatis binds to mapped SQL statements.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.RoleFunction;
import com.calvatro.user.model.dto.RoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RoleFunctionMapper {

    /**
     * 根据参数查询
     */
    List<RoleFunction> selectByRoleId(RoleFunction roleFunction);

    /**
     * 批量新增
     */
    void batchInsert(List<RoleFunction> list);

    /**
     * 删除
     */
    void deleteByRoleId(RoleFunction roleFunction);

    void batchDelete(RoleVo roleVo);
    void batchInsertSelect(@Param(value = "functionIds") List<Long> functionIds
            , @Param(value = "roleId") Long roleId
            , @Param(value = "userName") String userName);

    List<RoleFunction> getByFuncIds(List<Long> funcIds, Long companyId);
}
