/*
 * Resolves the tenant account of the current request from its tenant_ut token. The token is read
 * first, the matching employee login session is found through SessionLoader, and that session's
 * user id is used as the account id to load the account. Both lookups go through
 * ContainerContext.cached, and a missing token or session gives null.
 */
package com.calvatro.user.client.api;

import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

/**
 * 租户容器：当前请求的租户账号（请求头或 cookie 中的 tenant_ut 对应的 employee_cookie 登录记录，
 * 由 EmployeeAccountServiceImpl 登录时写入，记录的用户为账号 id）。
 * <p>
 * 未登录时 {@link #getUserInfo()} 为 null。
 */
public final class TenantContainer {

    /**
     * Prefixes for the cache keys; the token or account id is appended with a trailing dot.
     */
    private static final String SESSION = "tenant.session.";
    private static final String USER = "tenant.user.";

    private TenantContainer() {
    }

    /** 当前租户账号：accountId 为账号 id，userId 为账号所属的员工；未登录时为 null */
    public static UserInfo getUserInfo() {
        String ut = ContainerContext.readToken(CookieKeyEnum.TENANT_UT);
        // An absent or empty token returns null here, before any cache or loader is used.
        if (ut == null || ut.isEmpty()) {
            return null;
        }
        // Key example: ut abc gives tenant.session.abc., so each token has its own cached session.
        LoginSession session = ContainerContext.cached(SESSION + ut + ".",
                () -> ContainerContext.getBean(SessionLoader.class).findEmployeeSession(ut, CookieKeyEnum.TENANT_UT));
        if (session == null) {
            return null;
        }
        Long accountId = session.getUserId();
        return ContainerContext.cached(USER + accountId + ".",
                () -> ContainerContext.getBean(SessionLoader.class).loadTenantAccount(accountId));
    }
}
