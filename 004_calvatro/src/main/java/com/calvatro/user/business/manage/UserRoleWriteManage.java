package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.EnpowerDTO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;

import java.util.List;

/**
 * 对用户角色的写操作接口
 *
 */
public interface UserRoleWriteManage {

	/**
	 * 根据用户id得到用户角色列表
	 * @param userId
	 * @param orgId
	 * @param type
	 * @return
	 */
	List<UserLogin> getUserRoleListByUserIdAndRoleId(Long userId, Long orgId,Integer type);

	/**
	 * 查询用户 或 部门含有的角色信息, 不包括用户继承部门角色
	 * @param userRoleDto
	 * @return
	 */
	List<Role> getUserOrDepartmentRoles(UserRoleDTO userRoleDto);

	/**
	 *
	 * @param userRoleDto  user.isRecursiveUser  true 表示查询继承部门角色
	 * @return
	 */
	List<Role> getUserRealRole(UserRoleDTO userRoleDto);

	/**
	 * 批量更新用户权限
	 * @param userRoleDto
	 */
	void batchUpdateUserRole(UserRoleDTO userRoleDto);

	/**
	 * 批量更新部门权限
	 * @param userRoleDto
	 */
	void batchUpdateDepartmentRole(UserRoleDTO userRoleDto);

    void kickOutUser(Long userId);

    void batchUpdateUserRoleWithTX(EnpowerDTO param);

    void batchUpdateUserAuthWithTX(EnpowerDTO param);
}
