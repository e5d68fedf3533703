package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.FunctionVO;

import java.util.List;
import java.util.Set;

public interface RoleFunctionWriteManage {
	Set<Long> getFunctionIdsByRoleId(FunctionVO functionVO);

	/**
	 * 为角色分配权限
	 * @param roleId
	 * @param temporaryList
	 */
	void saveRoleFunctionWithTx(Long roleId, List<Long> temporaryList);

	/**
	 * 复制粘贴权限
	 * @param fromId
	 * @param toId
	 */
	void copyRoleFunctionBatch(Long fromId, Long toId);
}
