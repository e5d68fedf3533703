/*
 * Maintains role links for users and departments and resolves the roles a user actually holds.
 * Both batch methods follow the same steps: delete the listed links, read the roles that remain,
 * then insert only the requested roles not already present. getUserRealRole consults
 * EmployeeManage and, for one operaOn value, switches the role lookup from the user to the user's
 * departments before querying RoleUserMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.dao.RoleDepartmentMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.UserRoleVo;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.common.BasePO;
import com.calvatro.user.model.vo.UDepartmentUserVO;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userRoleWriteManage")
public class UserRoleWriteManageImpl implements UserRoleWriteManage {

	private static final Logger logger = LoggerFactory.getLogger(UserRoleWriteManageImpl.class);

	@Autowired
	private RoleUserMapper uUserRoleMapper;
	@Autowired
	private RoleDepartmentMapper roleDepartmentMapper;
	@Autowired
	private EmployeeManage employeeManage;
	@Autowired
	private DepartmentUserService departmentUserService;

	@Override
	public void batchUpdateUserRole(UserRoleDTO userRoleDTO) {

		// Deletion runs before the existing roles are read, so a role that is both deleted and
		// sent again in roleList is inserted again.
		if (CollectionUtils.isNotEmpty(userRoleDTO.getDelRoleList())) {
			logger.debug("有{}条记录需要删除", userRoleDTO.getDelRoleList().size());
			uUserRoleMapper.batchDelete(userRoleDTO);
		} else {
			logger.debug("没有记录需要删除");
		}

		UserRoleVo param = new UserRoleVo();
		param.setUserId(userRoleDTO.getUserId());
		List<Role> roleList = uUserRoleMapper.getUserRoleByParams(param);
		Set<Long> roleIdInDb = roleList.stream().map(BasePO::getId).collect(Collectors.toSet());
		// roleList must not be null; duplicate ids collapse in the set.
		Set<Long> newRoleIds = new HashSet<>(userRoleDTO.getRoleList());
		logger.debug("需要新增的数据 = 页面传过来的数据 - 已有的数据");
		// Example: roles in the database {1, 2} and roleList {2, 3} leave {3} to insert. Roles in
		// the database but missing from roleList are kept unless delRoleList removes them.
		newRoleIds.removeAll(roleIdInDb);

		List<UserLogin> insertList = newRoleIds.stream().map(i -> {
			UserLogin userRole = new UserLogin();
			userRole.setUserId(userRoleDTO.getUserId());
			userRole.setRoleId(i);
			return userRole;
		}).collect(Collectors.toList());
		// An empty difference skips the insert call.
		if (!insertList.isEmpty()) {
			uUserRoleMapper.batchInsert(insertList);
		}
	}

	@Override
	public void batchUpdateDepartmentRole(UserRoleDTO userRoleDTO) {

		// Same order as for users: delete first, then diff against what remains.
		if (CollectionUtils.isNotEmpty(userRoleDTO.getDelRoleList())) {
			logger.debug("有{}条记录需要删除", userRoleDTO.getDelRoleList().size());
			roleDepartmentMapper.batchDelete(userRoleDTO);
		} else {
			logger.debug("没有记录需要删除");
		}

		UserRoleVo param = new UserRoleVo();
		param.setOperaDepartmentId(userRoleDTO.getOperaDepartmentId());
		List<Role> roleList = roleDepartmentMapper.getDepartmentRoleByParams(param);
		Set<Long> roleIdInDb = roleList.stream().map(BasePO::getId).collect(Collectors.toSet());
		Set<Long> newRoleIds = new HashSet<>(userRoleDTO.getRoleList());
		logger.debug("需要新增的数据 = 页面传过来的数据 - 已有的数据");
		newRoleIds.removeAll(roleIdInDb);

		List<UserLogin> insertList = newRoleIds.stream().map(i -> {
			UserLogin userRole = new UserLogin();
			// Department links use UserLogin as the row type, with departmentId set instead of
			// userId.
			userRole.setDepartmentId(userRoleDTO.getOperaDepartmentId());
			userRole.setRoleId(i);
			return userRole;
		}).collect(Collectors.toList());
		if (!insertList.isEmpty()) {
			roleDepartmentMapper.batchInsert(insertList);
		}
	}

	@Override
	public List<UserLogin> getUserRoleListByUserIdAndRoleId(Long userId, Long roleId, Integer isAvailable) {
		UserLogin userRole = new UserLogin();
		userRole.setUserId(userId);
		userRole.setRoleId(roleId);
		userRole.setIsAvailable(isAvailable);
		return uUserRoleMapper.selectByExample(userRole);
	}

	@Override
	public List<Role> getUserOrDepartmentRoles(UserRoleDTO params) {
		return uUserRoleMapper.getUserRoleByParam(params);
	}

	@Override
	public List<Role> getUserRealRole(UserRoleDTO params) {
		Long userId = params.getUserId();
		// 查询关联信息
		EmployeeOnDTO employeeOn = employeeManage.getEmployeeOn(EmployeeOnDTO.of(userId));
		// When operaOn equals TinyTypeEnum.NOT, roles come from the user's departments instead of
		// the user. The caller's params object is changed in place: the department ids are set and
		// userId is cleared.
		if(Objects.equals(employeeOn.getOperaOn(), TinyTypeEnum.NOT.getValue())){
			// 改为按用户所属部门查询角色
			List<UDepartmentUserVO> departments = departmentUserService.list(new Q("departmentId").eq("userId", userId));
			// Collects the department ids of the user's department links.
			List<Long> departmentIds = departments.stream().map(UDepartmentUserVO::getDepartmentId)
					.collect(Collectors.toList());
			params.setOperaDepartmentIds(departmentIds);
			params.setUserId(null);
		}
		List<Role> list = uUserRoleMapper.getUserRoleByParam(params);
		return list;
	}
}
