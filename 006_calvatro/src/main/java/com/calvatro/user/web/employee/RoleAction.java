/*
 * REST endpoints for roles that check or fill in request fields and then delegate to
 * RoleWriteManage, or to EmployeeManage for a role's users, wrapping each result in BasicResult.
 * The paged role query reads the logged-in user and merchant from EmployeeContainer to decide
 * whether to return an empty page or narrow the filter. Save and copy take the company id from
 * SystemContext rather than the request body. Errors are handled per endpoint: batch update logs
 * and fails, copy turns exceptions into fail messages, and the user query turns them into an empty
 * page.
 */
package com.calvatro.user.web.employee;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.EmployeeRoleDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RolePageDto;
import com.calvatro.user.model.dto.RoleVo;
import com.calvatro.user.model.enums.oplog.OpLogEnum;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RoleAction  {
	@Autowired
	private RoleWriteManage roleWriteManage;
	@Autowired
	EmployeeManage employeeManage;
	Logger log = LoggerFactory.getLogger(RoleAction.class);

	@PostMapping("/role/queryAllRoleDataPage")
	public BasicResult<PageResult<Role>> queryAllRoleDataPage(@RequestBody Role rolePgDto) {
		// With no logged-in user the caller gets a successful but empty page, not an error.
		UserInfo userInfo = EmployeeContainer.getUserInfo();
		if (null == userInfo) {
			return BasicResult.success(new PageResult<>());
		}
		Integer administrationLevel = userInfo.getAdministrationLevel();
		// Levels null and 0 both count as having no management scope and also yield an empty page.
		if (null == administrationLevel || 0 == administrationLevel) {
			return BasicResult.success(new PageResult<>());
		}
		//如果是单店管理员，则取登录用户为创建者的角色
		if (2 == administrationLevel) {
			// Level 2 overwrites any createUserid sent by the client; for other non-zero levels
			// the client's value is passed through unchanged.
			rolePgDto.setCreateUserid(userInfo.getId());
		}
		// 如果没有关联商家，则返回一个空的分页
		if (EmployeeContainer.getMerchantInfo().getAuthMerchantList().size() == 0) {
			return BasicResult.success(new PageResult<>());
		}
		PageResult<Role> roleByExamplePg = roleWriteManage.getRoleByExamplePg(rolePgDto);
		return BasicResult.success(roleByExamplePg);
	}
	
	@PostMapping("/role/queryRolePageByFunction")
	public BasicResult<PageResult<Role>> queryRolePageByFunction(@RequestBody RoleVo role) {
		List<Long> functionIds = role.getFunctionIds();
		// Both a null and an empty list are rejected, and the fail message is empty.
		if (null == functionIds || functionIds.isEmpty()) {
			return BasicResult.fail("");
		}
		PageResult<Role> rolePage = roleWriteManage.queryRolePageByFunction(role);
		return BasicResult.success(rolePage);
	}
	
	@PostMapping("/role/batchUpdateRole")
	public BasicResult batchUpdateRole(@RequestBody RoleVo role) {
		List<Long> roleIds = role.getRoleIds();
		if (null == roleIds || roleIds.isEmpty()) {
			return BasicResult.fail("需选择至少一个角色进行操作。");
		}
		List<Long> functionIds = role.getFunctionIds();
		List<Long> deleteFunctionIds = role.getDeleteFunctionIds();
		// Only one of the two lists must be non-empty: functionIds empty with deleteFunctionIds
		// [5] passes, but both empty or null fails.
		if ((null == functionIds || functionIds.isEmpty()) && (null == deleteFunctionIds || deleteFunctionIds.isEmpty())) {
			return BasicResult.fail("需选择至少一个功能模块进行操作。");
		}
		try {
			roleWriteManage.batchUpdateRole(role);
		} catch (Throwable e) {
			log.error(e.getMessage(),e);
			return BasicResult.fail("更新失败");
		}

		return BasicResult.success();
	}

	@PostMapping("/role/saveRole")
	public BasicResult<Long> saveRole(@RequestBody RoleVo role){
		// Type, product type and company are always overwritten here, so values sent by the client
		// are ignored.
		role.setType(1L);
		role.setProductType(1);
		role.setCompanyId(SystemContext.getCompanyId());
		Long roleId = roleWriteManage.saveRoleWithTx(role);
		return BasicResult.success(roleId);
	}

	@PostMapping("/role/deleteRole")
	public BasicResult deleteRole(@RequestBody Role role){
		roleWriteManage.deleteRoleWithTx(role);
		return BasicResult.success();
	}

	// 根据ID，获取一条角色信息
	@PostMapping("/role/getRoleById")
	public BasicResult<Role> getRoleById(@RequestBody Role role) {
		Role role1 = roleWriteManage.getRoleById(role);
		return BasicResult.success(role1);
	}

	@PostMapping("/role/updateRoleAndFunction")
	public BasicResult updateRoleAndFunction(@RequestBody RoleVo role){
		//修改角色
		Role updateRole = roleWriteManage.updateRoleAndFunctionWithTx(role);
		//记录操作日志
		OpLogUtil.operateAdd(OpLogEnum.ROLE, role.getId(), "修改角色："+updateRole.getName()+"-->"+role.getName(),"updateWithTx");
		// The log line reads the name from the role returned by the manager and the name from the
		// request, so it runs only after the update returns.
		return BasicResult.success();
	}


	// 复制角色
	@PostMapping("/role/copyRole")
	public BasicResult copyRole(@RequestBody RoleVo role){
		Boolean flag;
		// The RuntimeException handler must come before the Exception handler; runtime failures
		// send their own message to the client, while checked ones get a fixed text.
		try {
			flag = roleWriteManage.copyRoleWithTx(role.getId(), SystemContext.getCompanyId());
		} catch(RuntimeException e) {
			return BasicResult.fail(e.getMessage());
		} catch (Exception e) {
			return BasicResult.fail("未获取到role");
		}
		return BasicResult.success(flag);
	}
	// 根据角色ID，获取该角色下的用户
	@PostMapping("/api/role/queryUsersOfRole")
	public BasicResult<PageResult<EmployeeRoleDTO>> queryUsersOfRole(@RequestBody RolePageDto role) {
		// Any exception from the lookup is swallowed and reported as success with an empty page.
		PageResult<EmployeeRoleDTO> emps = null;
		try {
			emps = employeeManage.getUserByRoleId(role);
		} catch (Exception e) {
			return BasicResult.success(new PageResult<>());
		}

		return BasicResult.success(emps);
	}
}
