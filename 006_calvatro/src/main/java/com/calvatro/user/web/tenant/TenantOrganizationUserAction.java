/*
 * REST endpoints under /tenantOrganizationUser that attach users to tenant organizations and
 * remove them. Both endpoints take the same validated TenantOrgUserRequestVO and pass it to the
 * service. Each turns a SimpleBusinessException into a failure that carries its message, and on
 * success returns BasicResult with no payload.
 */
package com.calvatro.user.web.tenant;

import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.user.business.manage.TenantOrganizationUserService;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.TenantOrgUserRequestVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tenantOrganizationUser")
@Api("租户组织架构用户相关接口")
public class TenantOrganizationUserAction {

    @Autowired
    TenantOrganizationUserService tenantOrganizationUserService;

    /**
     * 新增
     */
    @PostMapping(value = "/add")
    @ApiOperation("新增")
    public BasicResult<Long> add(@RequestBody @Valid TenantOrgUserRequestVO requestVO){
        try {
            // The service call returns nothing here, so the success response carries no id despite
            // the Long type.
            tenantOrganizationUserService.addTenantOrgUser(requestVO);
        } catch (SimpleBusinessException e) {
            return BasicResult.fail(e.getMessage());
        }
        return BasicResult.success();
    }

    /**
     * 删除
     */
    @PostMapping(value = "/deleteByIds")
    @ApiOperation("删除")
    public BasicResult<String> deleteById(@RequestBody @Valid TenantOrgUserRequestVO requestVO){
        try {
            // Removal takes the same request type as add, so it is validated with the same
            // constraints before the transactional delete.
            tenantOrganizationUserService.deleteWithTx(requestVO);
        } catch (SimpleBusinessException e) {
            return BasicResult.fail(e.getMessage());
        }
        return BasicResult.success();
    }

}
