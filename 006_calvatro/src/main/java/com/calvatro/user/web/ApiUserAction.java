/*
 * Exposes user API endpoints under /api/user. One returns a per-store registration count read
 * through CacheManage, the other looks up employees and roles by function name. Each result is
 * wrapped in BasicResult.
 */
package com.calvatro.user.web;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.common.exception.I18nCodeKey;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.FuncRoleUserDTO;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户信息相关的api接口请求类
 */
@RestController
@RequestMapping("/api/user")
@Api(value = "ApiUserAction", tags = "用户相关接口文档")
public class ApiUserAction {

    @Autowired
    private CacheManage cacheManage;

    @Autowired
    private UserIdentityManage userIdentityManage;

    @Resource
    private EmployeeManage employeeManage;

    @ApiOperation("获取用户注册数量")
    @PostMapping("/getRegisterCount")
    public BasicResult<Integer> getRegisterCount(@RequestBody UserInDTO userInDTO) {
        // A missing body or storeId fails with the PARAM_IS_NULL key before the cache is touched.
        if(userInDTO == null || userInDTO.getStoreId() == null){
            return BasicResult.fail(I18nCodeKey.PARAM_IS_NULL.getKey());
        }
        // The company id defaults to the one in SystemContext when the request leaves it out.
        if (userInDTO.getCompanyId() == null) {
            userInDTO.setCompanyId(SystemContext.getCompanyId());
        }
        // The cache key is built from storeId alone, so requests for the same store share one
        // cached count whatever their companyId. countRegister is handed over as a lambda for
        // CacheManage to call with the completed DTO, and 5 is passed as the third argument.
        Integer countRegister = cacheManage.get(CacheKeyUtil.getCountRegisterKey(userInDTO.getStoreId()), () -> userIdentityManage.countRegister(userInDTO), 5);
        return BasicResult.success(countRegister);
    }

    /**
     * Only the name field of the DTO is used for the lookup.
     */
    @PostMapping("/queryUserAndRoleByFuncName")
    public BasicResult<List<FuncRoleUserDTO>> queryUserAndRoleByFuncName(@RequestBody QueryEmployeeDTO queryEmployeeDTO) {
        List<FuncRoleUserDTO> result = employeeManage.queryRoleAndUserByFuncName(queryEmployeeDTO.getName());
        return BasicResult.success(result);
    }

}
