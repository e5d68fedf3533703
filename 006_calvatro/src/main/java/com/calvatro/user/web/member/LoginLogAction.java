/*
 * Serves employee login log entries for a store terminal query as a page result. The manage layer
 * returns the full list, and this controller wraps it without paging, so the total always matches
 * the number of rows actually returned.
 */
package com.calvatro.user.web.member;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.LoginLogManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.LoginLogVO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户登录日志相关接口
 */

@RestController
@RequestMapping("/api/login")
@Api(value = "UserLoginLogAction", tags = "用户登录日志相关接口文档")
public class LoginLogAction {
    
    @Autowired
    private LoginLogManage loginLogManage;

    @ApiOperation(value = "获取登录日志")
    @PostMapping("/queryLoginLog")
    public BasicResult<PageResult<LoginLogVO>> queryLoginLog(@RequestBody StoreTerminaInDTO storeTerminaInDTO){
        List<LoginLogVO> list = loginLogManage.queryEmployeeLoginLog(storeTerminaInDTO);
        PageResult<LoginLogVO> pageResult = new PageResult<>();
        pageResult.setListObj(list);
        // The total is the size of the returned list, so an empty query result yields a page with
        // zero total and no rows.
        pageResult.setTotal(list.size());
        return BasicResult.success(pageResult);
    }
}
