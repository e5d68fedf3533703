/*
 * Immutable value for one resolved login: the token, the user it belongs to, the employee's
 * platform and the expiry. SessionLoader builds it from a cookie row, and toUserCookie turns it
 * back into a UserCookie on demand.
 */
package com.calvatro.user.client.api;

import com.calvatro.user.model.dto.UserCookie;

import java.util.Date;

/**
 * 一次登录会话：登录令牌 ut 对应的 cookie 记录（会员 user_cookie / 员工 employee_cookie）。
 */
class LoginSession {

    private final String ut;
    private final Long userId;
    /** 员工会话当前所在的平台（employee_cookie.platform_id），会员会话为 null */
    private final Integer platformId;
    private final Date expirationTime;

    LoginSession(String ut, Long userId, Integer platformId, Date expirationTime) {
        this.ut = ut;
        this.userId = userId;
        this.platformId = platformId;
        this.expirationTime = expirationTime;
    }

    Long getUserId() {
        return userId;
    }

    Integer getPlatformId() {
        return platformId;
    }

    /** 会话对应的 cookie 记录 */
    UserCookie toUserCookie(String cookieName) {
        // The caller supplies the cookie name; the value is the token this session was found by.
        UserCookie cookie = new UserCookie();
        cookie.setCookieName(cookieName);
        cookie.setCookieValue(ut);
        cookie.setUserId(userId);
        cookie.setExpirationTime(expirationTime);
        return cookie;
    }
}
