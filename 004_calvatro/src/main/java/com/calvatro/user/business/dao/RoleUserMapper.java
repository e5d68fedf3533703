package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.UserRoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 角色用户CRUD
 */
public interface RoleUserMapper {

    /**
     * 新增角色用户
     *
     * @param userLogins 角色用户列表
     */
    int batchInsert(@Param("record") List<UserLogin> userLogins);

    /**
     * 通过角色id和员工id的查询条数
     * @param t
     * @return
     */
    int countByParams(Role t);

    /**
     * 查询用户角色
     * @param t
     * @return
     */
    List<UserLogin> selectByExample(UserLogin t);
    /**
     * 通过userid和entityId查看用户角色
     * @param u
     * @return
     */
    List<Role> getUserRoleByParams(UserRoleVo u);

    /**
     * 通过userid查看用户角色
     * @param userRoleDTO
     * @return
     */
    List<Role> getUserRoleByParam(UserRoleDTO userRoleDTO);

    /**
     * 批量删除
     * @param userRoleDTO
     */
    void batchDelete(UserRoleDTO userRoleDTO);

    /**
     * 批量删 指定的用户
     * @param userIds
     * @param entityId
     * @param companyId
     */
    void batchDeleteByEntityIdAndEmployeeIds (@Param("deleteRoleEmployeeIds") List<Long> userIds, @Param("entityId") Long entityId, @Param("companyId") Long companyId);

    int batchDeleteByUserId(UserRoleDTO userRoleDTO);
}
