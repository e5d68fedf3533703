/*
 * Exposes two POST endpoints that read and update the role assignments of a user or a department,
 * delegating the work to UserRoleWriteManage. Both endpoints first read the calling user from
 * EmployeeContainer. The query endpoint narrows results by creator for administration level 2. The
 * update endpoint rejects callers without a usable level, then picks a user-level or
 * department-level update.
 */
package com.calvatro.user.web.employee;

import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserRoleDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OperaAction {
    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private UserRoleWriteManage userRoleWriteManage;

    @PostMapping(value = "/user/queryRoleToOperate")
    @ApiOperation("获取组织架构或者用户的功能权限")
    public BasicResult<List<Role>> queryRoleToOperate(@RequestBody UserRoleDTO params){

        UserInfo userInfo = EmployeeContainer.getUserInfo();
        if(null!=userInfo && null!=userInfo.getAdministrationLevel()){
            // For level 2 callers, params is changed in place to carry their own id as creator
            // before the lookup; for other levels, or when there is no user, params is passed on
            // unchanged.
            if (2 ==userInfo.getAdministrationLevel()){
                params.setCreateUserid(userInfo.getUserId());
            }
        }

        List<Role> userRoles = userRoleWriteManage.getUserOrDepartmentRoles(params);
        return BasicResult.success(userRoles);
    }

    @ApiOperation("更新组织架构或员工的角色")
    @PostMapping("/userRole/batchUpdateUserRole")
    public BasicResult batchUpdateUserRole(@RequestBody UserRoleDTO userRoleDTO){
        // TODO 验证当前组织架构或员工的管理范围
        UserInfo userInfo = EmployeeContainer.getUserInfo();
        // A null user, a null level or level 0 gets a failure result before anything is written.
        if (null == userInfo || null == userInfo.getAdministrationLevel() || 0 == userInfo.getAdministrationLevel()) {
            return BasicResult.fail("无权操作");
        }
        // When both userId and operaDepartmentId are set, only the user update runs; when neither
        // is set, nothing is written but success is still returned.
        if (userRoleDTO.getUserId()!=null){
            userRoleWriteManage.batchUpdateUserRole(userRoleDTO);
        }
        else if (userRoleDTO.getOperaDepartmentId()!=null) {
            userRoleWriteManage.batchUpdateDepartmentRole(userRoleDTO);
        }
        return BasicResult.success();
    }


}
