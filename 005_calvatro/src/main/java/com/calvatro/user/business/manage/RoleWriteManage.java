package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleVo;

import java.util.List;

public interface RoleWriteManage {

	List<Role> getListRoleData(Role role);

	Long saveRoleWithTx(RoleVo roleVo);
/**
 * 删除角色和角色与权限关系
 * @param role
 */
	void deleteRoleWithTx(Role role);
/**
 * 获取角色详情
 * @param role
 * @return
 */
	Role getRoleById(Role role);
/**
 * 分页查询角色
 * @param role
 * @return
 */
	PageResult<Role> getRoleByExamplePg(Role role);
/**
 * 修改角色详情
 * @param roleVo
 * @return
 */
	Role updateRoleAndFunctionWithTx(RoleVo roleVo);
	/**
	 * 角色复制
	 * @param srcId
	 * @param newId
	 * @return
	 */
	Boolean copyRoleWithTx(Long srcId, Long newId);
/**
 * 角色批量修改
 * @param roleVo
 */
	void batchUpdateRole(RoleVo roleVo);

	PageResult<Role> queryRolePageByFunction(RoleVo roleVo);
}
