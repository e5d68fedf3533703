package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.FunctionVO;

import java.util.List;
import java.util.Set;

/**
 * 角色功能(ROLE与FUNCTION之间)接口
 *
 */
public interface RoleFunctionWriteManage {

	/**
	 *获取function信息
	 *
	 */
	Set<Long> getFunctionIdsByRoleId(FunctionVO vo);

	/**
	 * 更新角色功能
	 *
	 */
	void saveRoleFunctionWithTx(Long roleId, List<Long> funcRealIds);


}
