/*
 * Resolves the shopper of the current request the same way as the employee side. The ut token
 * gives a LoginSession from user_cookie via SessionLoader.findMemberSession, and its user id loads
 * the member record, each under its own cache key. Members carry no platform or permission data,
 * so only session and user keys exist.
 */
package com.calvatro.user.client.api;

import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

/**
 * 会员容器：当前请求的会员（请求头或 cookie 中的 ut 对应的 user_cookie 登录记录，登录时 LoginManageImpl 写入）。
 * <p>
 * 未登录时 {@link #getUserInfo()}、{@link #getUserId()} 为 null。结果在一次请求内缓存，refresh 方法清除缓存。
 */
public final class MemberContainer {

    private static final String SESSION = "member.session.";
    private static final String USER = "member.user.";

    private MemberContainer() {
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static boolean isLogin(String ut) {
        return getUserInfo(getSession(ut)) != null;
    }

    /** 当前会员 id，未登录时为 null */
    public static Long getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    /** ut 对应的会员 id，无效的 ut 为 null */
    public static Long getUserId(String ut) {
        UserInfo userInfo = getUserInfo(getSession(ut));
        return userInfo == null ? null : userInfo.getUserId();
    }

    /** 当前会员，未登录时为 null */
    public static UserInfo getUserInfo() {
        return getUserInfo(getSession());
    }

    /** 会员信息，不存在时为 null */
    public static UserInfo getUserInfo(Long userId) {
        if (userId == null) {
            return null;
        }
        // A deleted or missing member yields null, which getUserInfo(LoginSession) passes on as
        // not logged in.
        return ContainerContext.cached(USER + userId + ".", () -> ContainerContext.getBean(SessionLoader.class).loadMember(userId));
    }

    /** 加载 ut 对应的会员 */
    public static void getAllCacheByUt(String ut) {
        // Resolves the session and member for the given ut so later calls in the request find them
        // loaded; the result is discarded.
        getUserInfo(getSession(ut));
    }

    /** 会员信息变化后调用 */
    public static void refreshMemberCache(Long userId) {
        ContainerContext.evict(USER + userId + ".");
        if (userId != null && userId.equals(getUserId())) {
            UserContainer.bindSession();
        }
    }

    /** ut 对应的登录信息变化（退出、禁用）后调用 */
    public static void refreshUt(String ut) {
        // Unlike the employee side, only this token's session is evicted; cached member records
        // stay.
        ContainerContext.evict(SESSION + ut + ".");
        if (ut != null && ut.equals(ContainerContext.readToken(CookieKeyEnum.UT))) {
            UserContainer.bindSession();
        }
    }

    /** 这些 ut 已退出登录：清除其缓存 */
    public static void logout(String... uts) {
        if (uts == null) {
            return;
        }
        for (String ut : uts) {
            refreshUt(ut);
        }
    }

    /** 当前请求的会员会话 */
    static LoginSession getSession() {
        // Reads the same ut key as EmployeeContainer; which cookie table the token is checked
        // against depends on the container asked.
        return getSession(ContainerContext.readToken(CookieKeyEnum.UT));
    }

    static LoginSession getSession(String ut) {
        if (ut == null || ut.isEmpty()) {
            return null;
        }
        return ContainerContext.cached(SESSION + ut + ".", () -> ContainerContext.getBean(SessionLoader.class).findMemberSession(ut));
    }

    private static UserInfo getUserInfo(LoginSession session) {
        return session == null ? null : getUserInfo(session.getUserId());
    }
}
