/*
 * Handles backend employee login and logout over HTTP. backendLogin uses the username, or the
 * mobile when the username is blank, as the key of a failed-attempt counter. Once that counter
 * reports too many failures, an image captcha must match before loginManage checks the
 * credentials. Success clears the counter, refreshes authority and queues a login record on the
 * thread pool; any exception raises the counter and is rethrown as a business exception.
 * backendExit ends the session token and deletes its cookies, and posManagerLoginExit first marks
 * the cashier as off business.
 */
package com.calvatro.user.web.employee;

import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.manage.EmployeeLoginManage;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.EmployeeLoginPO;
import com.calvatro.user.model.po.User;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobileLogin")
public class EmployeeLoginAction {
    private final Logger log = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private LoginManage loginManage;

    @Autowired
    private EmployeeManage employeeManage;


    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;
    @Autowired
    private EmployeeLoginManage employeeLoginManage;

    @PostMapping("/backendLogin")
    public BasicResult<String> backendLogin(@RequestBody User mobileUserVO, HttpServletRequest request){
        // At least one of username or mobile must pass the not-null check before any counter or
        // login work happens.
        Validator.byOr(
                Validator.fieldNotNull("username"),
                Validator.fieldNotNull("mobile")
        ).accept(mobileUserVO);
        String key;
        // Username takes precedence: a request with username "a" and a mobile number keys the
        // failure counter by "a". A blank username falls back to the mobile.
        if (StringUtils.isNotBlank(mobileUserVO.getUsername())) {
            key = mobileUserVO.getUsername();
        } else {
            key = mobileUserVO.getMobile();
        }


        try {
            // A captcha is only demanded after checkFailTimesOut reports that this key passed its
            // failure limit; until then the credentials alone decide.
            if (CacheVerificationUtil.Login.checkFailTimesOut(key)) {
                // The captcha key from the cookie wins, and the one in the request body is used
                // only when the cookie is blank.
                String imageKey = CookieUtils.getCookieValue(CookieKeyEnum.IMAGE_KEY, request);
                if (StringUtils.isBlank(imageKey)) {
                    imageKey = mobileUserVO.getImageKey();
                }
                if (!CacheVerificationUtil.Image.checkImageVerification(imageKey, mobileUserVO.getCheckImageCode())) {
                    throw OdyExceptionFactory.businessException("010149");
                }
            }
            // This call is inside the try, so a credential failure counts toward the failure
            // counter at the catch, just like a captcha mismatch.
            User user = loginManage.loginBackendWithTx(mobileUserVO);
            // 刷新权限
            EmployeeContainer.refreshAuthority(mobileUserVO.getId());
            // Clearing the counter after a success means the next login with this key needs no
            // captcha.
            CacheVerificationUtil.Login.clearFailLoginTimesForImageVerification(key);
            // The login record is written asynchronously, so the response does not wait for it. An
            // exception inside the task does not reach the catch below and does not raise the
            // counter.
            threadPoolExecutor.execute(() -> {
                // 登录日志
                EmployeeLoginPO login = new EmployeeLoginPO();
                login.setLoginResult(1); // 登录结果
                login.setUserId(mobileUserVO.getId());
                login.setLoginTime(new Date());
                login.setEntityId(mobileUserVO.getEntityId());
                login.setDeviceInfo(mobileUserVO.getDeviceInfo());
                login.setEntityType(mobileUserVO.getEntityType() == null ? null : mobileUserVO.getEntityType().toString());
                employeeLoginManage.addWithTx(login);
            });


            return BasicResult.loginSuccess(user.getUt(), null, user.getNew());
        } catch (Exception e) {
            // Every exception in the try raises the counter for this key, including the business
            // exception thrown for a bad captcha.
            CacheVerificationUtil.Login.increaseFailLoginTimesForImageVerification(key);
            throw OdyExceptionFactory.businessException(e, "登陆失败");
        }
    }

    @PostMapping("/backendExit")
    public BasicResult backendExit(HttpServletRequest req, HttpServletResponse resp) {
        // The token is read before refreshUt so that backendLogOutWithTx receives the token of the
        // session being ended.
        String ut = EmployeeContainer.getUt();
        EmployeeContainer.refreshUt();
        CookieUtils.deleteCookies(req.getServerName(), resp, CookieKeyEnum.UT, CookieKeyEnum.PLATFORM_ID);
        loginManage.backendLogOutWithTx(ut);
        return BasicResult.success();
    }

    @PostMapping("/posManagerLoginExit")
    public BasicResult posManagerLoginExit(User mobileUserVO, HttpServletRequest req, HttpServletResponse resp){
        // The id comes from the current session, not from the request. The cashier is set to not
        // on business before the shared backendExit logic ends the session.
        mobileUserVO.setId(EmployeeContainer.getUserInfo().getUserId());
        employeeManage.setCashierOnBusinessWithTx(mobileUserVO, TinyTypeEnum.NOT.getValue());
        return backendExit(req,resp);
    }
}
