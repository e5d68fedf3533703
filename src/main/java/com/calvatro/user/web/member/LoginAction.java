/*
 * Logs a member out at POST /mobileLogin/exit using the ut token that UserContainer supplies for
 * the current request.
 */
package com.calvatro.user.web.member;

import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "会员登录")
@RestController
@RequestMapping("/mobileLogin")
public class LoginAction {

    @Autowired
    private LoginManage loginManage;

    /**
     * 会员退出登录：删除当前 ut 的登录记录，清除登录缓存和 cookie。
     */
    @ApiOperation("会员退出登录")
    @PostMapping("/exit")
    public BasicResult exit(HttpServletRequest request, HttpServletResponse response) {
        String ut = UserContainer.getUt();
        // A blank or missing ut skips the server-side logout, but the cookie is still deleted
        // below, so the UT cookie is cleared and success returned in both cases.
        if (StringUtils.isNotBlank(ut)) {
            // logOutWithTx runs before MemberContainer.logout; if it throws, the cached login is
            // not cleared and the cookie stays.
            loginManage.logOutWithTx(ut);
            MemberContainer.logout(ut);
        }
        CookieUtils.deleteCookies(request.getServerName(), response, CookieKeyEnum.UT);
        return BasicResult.success();
    }
}
