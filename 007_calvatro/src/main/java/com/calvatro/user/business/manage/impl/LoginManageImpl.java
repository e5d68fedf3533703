/*
 * Issues and revokes login tokens for two kinds of account. Front-end users are found by encrypted
 * mobile and checked by a bypass key, an SMS captcha or a salted password; an unknown mobile is
 * registered on the spot. Back-office employees are found by username or mobile, then checked for
 * password, status and expiry, and get the lowest platform id among their roles. Both paths store
 * a random token with an expiry taken from the "utTimeOut" setting. The token is later deleted on
 * logout or has its platform id updated.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.CookieMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.EmployeeCookieManage;
import com.calvatro.user.business.manage.EmployeePasswordManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.enums.PlatformEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserVO;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginManageImpl implements LoginManage {

    private static final Logger logger = LoggerFactory.getLogger(LoginManageImpl.class);

    @Autowired
    private UserCoreMapper userCoreMapper;
    @Autowired
    private UserRoleWriteManage userRoleWriteManage;
    @Autowired
    private RegisterManage registerManage;
    @Autowired
    private CaptchasManage captchasManage;
    @Autowired
    private CookieMapper cookieMapper;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;
    @Autowired
    private UserIdentityManage userIdentityManage;
    @Autowired
    private PasswordManage passwordManage;
    @Autowired
    private EmployeeCookieManage employeeCookieManage;
    @Autowired
    private EmployeePasswordManage employeePasswordManage;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Autowired
    private UserManage userManage;


    /**
     * 如果用户不存在，会执行注册 目前只支持手机号登录，无用户名密码login
     *
     * @param user
     */
    @Override
    public User loginWithTx(User user) {
        // The mobile is encrypted before the lookup, so the stored value is matched in encrypted
        // form. Only id, status, password and salt are read, and the result may be null.
        UUserVO uUserVO = userManage.get(new Q("id", "isAvailable", "password", "bSalt").eq("mobile",
                AESUtil3.encrypt(user.getMobile())));
        // When the bypass key is accepted, no captcha or password is checked at all, and an
        // unknown mobile still falls through to registration below.
        if (CacheVerificationUtil.Login.ignoreCaptchas(user.getIgnoreCaptchasKey())) {
            logger.info("手机号：" + user.getMobile() + "进行了无需校验的登录");
        } else {
            // A supplied captcha takes precedence over a password. The captcha path does not need
            // an existing record, so a valid captcha for an unknown mobile leads to registration.
            if (StringUtils.isNotBlank(user.getCaptchas())) {
                // A missing captcha type defaults to the login type before verification.
                if (user.getCaptchasType() == null) {
                    user.setCaptchasType(CaptchasTypeEnum.LOGIN.getType());
                }
                captchasManage.verifyCaptchasWithTx(new CaptchasVO(user.getMobile(), user.getCaptchasType(), user.getCaptchas()));
            } else {
                // The password path needs an existing record because the salt comes from it.
                if (uUserVO == null) {
                    throw OdyExceptionFactory.businessException("010097");
                }
                // The supplied password is hashed with the stored salt and compared with the
                // stored hash.
                String encryptPassword = PassWordUtils.encryptPassword(user.getPassword(), uUserVO.getbSalt());
                if (!Objects.equals(encryptPassword, uUserVO.getPassword())) {
                    throw OdyExceptionFactory.businessException("010066");
                }
            }
        }
        Long id;
        Integer isAvailable;
        if (uUserVO == null) {
            // Registration takes a list, so the single user is wrapped and the first created
            // identity is used.
            UUserIdentityPO uUser = registerManage.batchCreateUserWithTx(Collections.singletonList(user)).get(0);
            id = uUser.getId();
            isAvailable = uUser.getIsAvailable();
        } else {
            id = uUserVO.getId();
            isAvailable = uUserVO.getIsAvailable();
        }
        // Status checks run after registration, so a newly created account passes through them
        // too.
        if (Objects.equals(isAvailable, UserAvailableEnum.STOP_USEING.getValue())) {
            throw OdyExceptionFactory.businessException("010058");
        }

        if (Objects.equals(isAvailable, UserAvailableEnum.LOG_OFF.getValue())) {
            throw OdyExceptionFactory.businessException("010125");
        }
        // Both id fields are set on the caller's object, which is returned with the new token.
        user.setId(id);
        user.setUserId(id);
        // Removing the dashes from a random UUID leaves a 32-character hex token.
        String ut = UUID.randomUUID().toString().replace("-", "");
        UserCookie cookie = new UserCookie();
        cookie.setCookieValue(ut);
        cookie.setCookieName(CookieKeyEnum.UT.getKey());
        cookie.setUserId(id);
        cookie.setType(PlatformEnum.FRONTIER.getPlatformId());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // "utTimeOut" is read as minutes, and a non-numeric value makes Integer.parseInt throw.
        // The default of 60*24*365 = 525600 minutes is 365 days.
        String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
        if (utTimeOut == null) {
            calendar.add(Calendar.MINUTE, 60 * 24 * 365 * 1);
        } else {
            calendar.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
        }
        cookie.setExpirationTime(calendar.getTime());
        cookieMapper.insert(cookie);
        user.setUt(ut);
        return user;
    }

    /**
     * 登录商家后台 用户名或手机号+密码，不支持短信验证码登录
     *
     * @param user
     */
    @Override
    public User loginBackendWithTx(User user) {
        // An unknown account raises the same code as a wrong front-end password, so the two cases
        // look identical to the caller.
        EmployeePO uEmployeePO = userCoreMapper.queryEmployeeByUsernameOrMobile(user);
        if (uEmployeePO == null) {
            throw OdyExceptionFactory.businessException("010066");
        }
        Long id = uEmployeePO.getId();
        // The id is written onto the user before the password check, which receives that same
        // object.
        user.setId(id);
        user.setUserId(id);
        employeePasswordManage.checkEmployeePassword(user);
        // Status is checked only after the password has passed.
        if (Objects.equals(uEmployeePO.getIsAvailable(), UserAvailableEnum.STOP_USEING.getValue())) {
            throw OdyExceptionFactory.businessException("010058");
        }
        // A null expiry day means the account never expires. Otherwise a day earlier than now
        // rejects the login.
        if (uEmployeePO.getExpireDay() != null && uEmployeePO.getExpireDay().getTime() < System.currentTimeMillis()) {
            throw OdyExceptionFactory.businessException("010059");
        }

        // The lowest platform id among the real roles is kept; roles with ids 3 and 1 give 1. An
        // employee with no roles keeps Integer.MAX_VALUE.
        int platformId = Integer.MAX_VALUE;
        List<Role> role = userRoleWriteManage.getUserRealRole(UserRoleDTO.of(id));
        for (Role perR : role) {
            if (perR.getPlatformId() < platformId) {
                platformId = perR.getPlatformId();
            }
        }
        String ut = UUID.randomUUID().toString().replace("-", "");
        EmployeeCookiePO employeeCookiePO = new EmployeeCookiePO();
        employeeCookiePO.setCookieValue(ut);
        employeeCookiePO.setCookieName(CookieKeyEnum.UT.getKey());
        employeeCookiePO.setUserId(id);
        // The token is tagged with the business platform type, separately from the chosen role
        // platform.
        employeeCookiePO.setType(PlatformEnum.BUSINESS.getPlatformId());
        employeeCookiePO.setPlatformId(platformId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The expiry uses the same minute-based setting and one-year default as the front-end
        // path.
        String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
        if (utTimeOut == null) { // 默认登录态一年
            calendar.add(Calendar.MINUTE, 60 * 24 * 365 * 1);
        } else {
            calendar.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
        }
        employeeCookiePO.setExpirationTime(calendar.getTime());
        // Employee tokens are saved through the cookie manager rather than written to the mapper
        // directly.
        employeeCookieManage.addWithTx(employeeCookiePO);
        user.setUt(ut);
        return user;
    }

    @Override
    public void logOutWithTx(String ut) {
        // The token is deleted by its value alone, and nothing is reported if no row matches.
        UserCookie cookie = new UserCookie();
        cookie.setCookieValue(ut);
        cookieMapper.deleteByCookieValue(cookie);
    }

    @Override
    public void refreshPlatformIdWithTx(String ut, Integer platformId) {
        // The update is scoped to the company in the current system context as well as the token.
        employeeCookieMapper.refreshPlatformId(ut, platformId, SystemContext.getCompanyId());
    }

    @Override
    public void backendLogOutWithTx(String ut) {
        // This mirrors the front-end logout but deletes from the employee token table.
        UserCookie cookie = new UserCookie();
        cookie.setCookieValue(ut);
        employeeCookieMapper.deleteByCookieValue(cookie);
    }
}
