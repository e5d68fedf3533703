/*
 * Serves POST address/list, returning the area tree from the injected manager wrapped as a
 * successful ListResult.
 */
package com.calvatro.user.web;

import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.user.business.manage.AreaApiMange;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "地址接口")
@RequestMapping("address")
@RestController
public class AreaAction {

    @Resource
    private AreaApiMange areaApiMange;

    @ApiOperation("地址接口-列表")
    @PostMapping("/list")
    public ListResult<Area> list() {
        // Takes no request parameters; the tree from queryTree goes straight to ListResult.ok
        // without filtering or paging.
        return ListResult.ok(areaApiMange.queryTree());
    }
}
