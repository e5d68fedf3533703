/*
 * Keeps a user's or a department's role links in line with a submitted role list, and reads role
 * lists back. Each batch update first deletes the rows named for removal, then reloads the
 * remaining rows and inserts only the submitted role ids that are not among their ids.
 * getUserRealRole picks between a user lookup and a lookup by that user's departments, depending
 * on whether the employee is on duty, and then reuses getUserOrDepartmentRoles.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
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
    private RoleUserMapper roleUserMapper;
    @Autowired
    private RoleDepartmentMapper roleDepartmentMapper;
    @Autowired
    private EmployeeManage employeeManage;
    @Autowired
    private DepartmentUserService departmentUserService;


    /**
     * Deletion runs before the existing rows are read, so the set of present ids reflects the
     * table after removal.
     */
    @Override
    public void batchUpdateUserRole(UserRoleDTO userRoleDTO) {
        // 1.删除不需要存在的记录
        if (CollectionUtils.isNotEmpty(userRoleDTO.getDelRoleList())) {
            logger.debug("有{}条记录需要删除", userRoleDTO.getDelRoleList().size());
            // The whole DTO goes to the mapper, which picks the rows to delete from it.
            roleUserMapper.batchDelete(userRoleDTO);
        } else {
            logger.debug("没有记录需要删除");
        }

        // 2.新增用户传过来的数据
        // 2.1获取已有的用户数据
        UserRoleVo userRoleVo = new UserRoleVo();
        userRoleVo.setUserId(userRoleDTO.getUserId());
        // Only the user id is set on the filter, so the query is narrowed to this user.
        List<UserLogin> userRoleList = roleUserMapper.getUserRoleByParams(userRoleVo);

        // The ids of the fetched rows form the set that is subtracted from the submitted list
        // below.
        Set<Long> roleIds = userRoleList.stream().map(BasePO::getId).collect(Collectors.toSet());

        // 2.2去除已经存在的数据
        Set<Long> insertRoleIds = new HashSet<>(userRoleDTO.getRoleList());
        logger.debug("需要新增的数据 = 页面传过来的数据 - 已有的数据");
        // The HashSet built above drops repeated submitted ids, and building it throws if the list
        // is null; e.g. a submitted [3, 5, 5] with 5 already in the set leaves only 3 to insert.
        insertRoleIds.removeAll(roleIds);
        List<UserLogin> insertList = insertRoleIds.stream().map(roleId -> {
            UserLogin userLogin = new UserLogin();
            userLogin.setUserId(userRoleDTO.getUserId());
            userLogin.setRoleId(roleId);
            return userLogin;
        }).collect(Collectors.toList());
        // Skipping the call avoids an empty batch insert when every submitted id is already
        // present.
        if (!insertList.isEmpty()) {
            roleUserMapper.batchInsert(insertList);
        }
    }

    /**
     * Mirrors batchUpdateUserRole for department links, keyed by operaDepartmentId instead of the
     * user id and writing through the department mapper.
     */
    @Override
    public void batchUpdateDepartmentRole(UserRoleDTO userRoleDTO) {
        // 1.删除不需要存在的记录
        if (CollectionUtils.isNotEmpty(userRoleDTO.getDelRoleList())) {
            logger.debug("有{}条记录需要删除", userRoleDTO.getDelRoleList().size());
            roleDepartmentMapper.batchDelete(userRoleDTO);
        } else {
            logger.debug("没有记录需要删除");
        }

        // 2.新增页面传过来的数据
        // 2.1获取已有的数据
        UserRoleVo userRoleVo = new UserRoleVo();
        userRoleVo.setOperaDepartmentId(userRoleDTO.getOperaDepartmentId());
        List<UserLogin> userRoleList = roleDepartmentMapper.getDepartmentRoleByParams(userRoleVo);

        Set<Long> roleIds = userRoleList.stream().map(BasePO::getId).collect(Collectors.toSet());
        // 2.2去除已经存在的数据
        Set<Long> insertRoleIds = new HashSet<>(userRoleDTO.getRoleList());
        logger.debug("需要新增的数据 = 页面传过来的数据 - 已有的数据");
        insertRoleIds.removeAll(roleIds);
        List<UserLogin> insertList = insertRoleIds.stream().map(roleId -> {
            UserLogin userLogin = new UserLogin();
            // These rows carry the department id and no user id.
            userLogin.setDepartmentId(userRoleDTO.getOperaDepartmentId());
            userLogin.setRoleId(roleId);
            return userLogin;
        }).collect(Collectors.toList());
        if (!insertList.isEmpty()) {
            roleDepartmentMapper.batchInsert(insertList);
        }

    }


    /**
     * Sets only the three given fields on an example object and returns whatever rows the mapper
     * matches for it.
     */
    @Override
    public List<UserLogin> getUserRoleListByUserIdAndRoleId(Long userId, Long roleId, Integer isAvailable) {
        UserLogin in = new UserLogin();
        in.setUserId(userId);
        in.setRoleId(roleId);
        in.setIsAvailable(isAvailable);
        List<UserLogin> lists = roleUserMapper.selectByExample(in);
        return lists;
    }

    /**
     * Passes the DTO unchanged to the mapper; getUserRealRole relies on this by changing which
     * fields are set before calling here.
     */
    @Override
    public List<Role> getUserOrDepartmentRoles(UserRoleDTO userRoleDTO) {
        return roleUserMapper.getUserRoleByParam(userRoleDTO);
    }

    @Override
    public List<Role> getUserRealRole(UserRoleDTO userRoleDTO) {
        // Objects.equals makes a null on-duty value differ from the NOT value unless that value is
        // also null, so such a user keeps the user-id lookup.
        Long userId = userRoleDTO.getUserId();
        //1. 判断员工是不是在职
        if (Objects.equals(employeeManage.getEmployeeOn(EmployeeOnDTO.of(userId)).getOperaOn(), TinyTypeEnum.NOT.getValue())) {
            //员工不在职
            List<UDepartmentUserVO> udus = departmentUserService.list(
                    (AbstractQueryFilterParam) new Q("departmentId").eq("userId", userId)
            );

            // For an off-duty employee, the ids of every department the user belongs to become the
            // filter; no memberships gives an empty id list.
            userRoleDTO.setOperaDepartmentIds(udus.stream().map(UDepartmentUserVO::getDepartmentId).collect(Collectors.toList()));
            // Clearing the user id leaves the department ids as the filter, and this changes the
            // caller's DTO in place.
            userRoleDTO.setUserId(null);
        }
        // 直接使用原接口
        return this.getUserOrDepartmentRoles(userRoleDTO);
    }
}
