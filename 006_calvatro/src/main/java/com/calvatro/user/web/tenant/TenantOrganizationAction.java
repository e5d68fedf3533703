/*
 * REST endpoints under /tenantOrganization that maintain a tenant's organization tree: create or
 * change a node, delete one, list the current user's organizations, and list the children of a
 * parent code. Both write endpoints catch SimpleBusinessException and return its message as a
 * BasicResult failure. Other exceptions are not caught there. The list endpoints have no error
 * handling of their own.
 */
package com.calvatro.user.web.tenant;

import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.user.business.manage.TenantOrganizationService;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.TenantOrgRequestVO;
import com.calvatro.user.model.vo.TenantOrganizationQueryVO;
import com.calvatro.user.model.vo.TenantOrganizationVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tenantOrganization")
@Api("租户组织架构相关接口")
public class TenantOrganizationAction {

    @Autowired
    TenantOrganizationService tenantOrganizationService;
    /**
     * 新增或修改
     */
    @PostMapping(value = "/addOrUpdate")
    @ApiOperation("新增")
    public BasicResult<Long> addOrUpdate(@RequestBody @Valid TenantOrgRequestVO param){
        try {
            // The service decides whether to add or update; the Long it returns is sent back as
            // the payload.
            return BasicResult.success(tenantOrganizationService.addOrUpdateWithTx(param));
        } catch (SimpleBusinessException e) {
            return BasicResult.fail(e.getMessage());
        }
    }

    /**
     * 删除
     */
    @GetMapping(value = "/deleteById")
    @ApiOperation("删除")
    public BasicResult<String> deleteById(@RequestParam("id") Long id){
        try {
            tenantOrganizationService.deleteById(id);
        } catch (SimpleBusinessException e) {
            return BasicResult.fail(e.getMessage());
        }
        return BasicResult.success();
    }

    /**
     * 用户组织架构查询
     */
    @PostMapping(value = "/listUserOrganizations")
    @ApiOperation("用户组织机构查询")
    public BasicResult<List<TenantOrganizationVO>> listUserOrganizations() {
        // An empty query object is passed, so nothing from the request narrows the list; the
        // selection is left to listByUser.
        TenantOrganizationQueryVO requestVO = new TenantOrganizationQueryVO();
        List<TenantOrganizationVO> orgnizations = tenantOrganizationService.listByUser(requestVO);
        return BasicResult.success(orgnizations);
    }

    @PostMapping(value = "/listByParentCode")
    @ApiOperation("根据parentCode查询组织架构，懒加载使用")
    BasicResult<List<TenantOrganizationVO>> listByParentCode(@RequestBody TenantOrganizationQueryVO requestVO) {
        String parentCode = requestVO.getParentCode();
        // The single parentCode is wrapped in an array for the service, so each call loads one
        // level of children for lazy loading; a null code goes into the array unchanged.
        List<TenantOrganizationVO> list = tenantOrganizationService.listByParentCode(new String[]{parentCode});
        return BasicResult.success(list);
    }
}
