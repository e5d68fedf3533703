/*
 * Front-end (api-prefixed) paged salesman listing that converts the service's PageVO into a
 * PageResult carrying both the row list and the total count.
 */
package com.calvatro.user.web.employee;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.business.manage.SalesmanService;
import com.calvatro.user.model.vo.SalesmanVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 提供前台接口服务，路径带`api`前缀
 */
@Api(tags = "业务员相关接口(前台)")
@RestController
public class SalesmanApiController  {


    @Autowired
    private SalesmanService salesManService;

    @ApiOperation(value = "业务员列表查询")
    @PostMapping(value = "/api/salesman/listPage")
    public PageResult<SalesmanVO> listPage(@RequestBody PageQueryArgs args){
        PageVO<SalesmanVO> page = salesManService.listPage(args);
        // The total is copied separately, so the client can page through all records, not only the
        // rows of this page.
        return PageResult.ok(page.getList()).withTotal(page.getTotal());
    }

}
