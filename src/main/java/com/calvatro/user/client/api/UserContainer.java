/*
 * Gives one view of the logged-in user of the current request by trying the member side first and
 * then the employee side. Member extras, union-login data and type-and-level data, are loaded
 * through SessionLoader and cached under keys built from the member id. refreshUt clears both of
 * those caches, then the member and employee caches for the token. bindSession copies whichever
 * user was resolved into SessionHelper and adds authorised store and merchant ids only for
 * employees.
 */
package com.calvatro.user.client.api;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;

import java.util.Map;

/**
 * 登录用户容器：当前请求的登录用户。前台请求为会员（{@link MemberContainer}），
 * 后台请求为员工（{@link EmployeeContainer}）；两者的 ut 取自同一个请求头/cookie，一个 ut 只属于其中之一。
 * <p>
 * 未登录时 {@link #getUserInfo()} 为 null，{@link #isLogin()} 为 false。
 */
public final class UserContainer {

    /**
     * Cache key prefixes for member extras; the member id and other parts follow, each ending with
     * a dot.
     */
    private static final String UNION = "member.union.";
    private static final String TYPE_AND_LEVEL = "member.typeAndLevel.";

    private UserContainer() {
    }

    /** 当前请求的登录令牌 */
    public static String getUt() {
        return ContainerContext.readToken(CookieKeyEnum.UT);
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    /** 当前登录用户：会员，或后台员工；未登录时为 null */
    public static UserInfo getUserInfo() {
        // A member wins when both sides could resolve, so an employee is returned only when no
        // member is logged in.
        UserInfo member = MemberContainer.getUserInfo();
        return member != null ? member : EmployeeContainer.getUserInfo();
    }

    /** 用户信息：员工，不是员工时为会员；都不存在时为 null */
    public static UserInfo getUserInfo(Long userId) {
        // The order is reversed from the no-argument form: the employee is tried first, so an id
        // found on both sides resolves to the employee.
        UserInfo employee = EmployeeContainer.loadUserInfo(userId);
        return employee != null ? employee : MemberContainer.getUserInfo(userId);
    }

    /** 当前会员的联合登录（第三方账号绑定）信息，未登录时为 null */
    public static Map<Integer, Object> getUnionInfo() {
        Long userId = MemberContainer.getUserId();
        if (userId == null) {
            return null;
        }
        // Key example: member 42 gives member.union.42., so each member has its own entry.
        return ContainerContext.cached(UNION + userId + ".",
                () -> ContainerContext.getBean(SessionLoader.class).loadUnionInfo(userId));
    }

    /** 当前会员在当前渠道身份下的会员类型和等级，未登录时为 null */
    public static Map<String, Object> getTypeAndMemberInfo() {
        Long userId = MemberContainer.getUserId();
        if (userId == null) {
            return null;
        }
        // The channel of the current domain picks the identity type. Both the id and the type go
        // into the key, as member.typeAndLevel.42.<type>., so the same member on another channel
        // gets a separate entry.
        Integer identityTypeCode = UserIdentityTypeUtil.getIdentityTypeByChannel(DomainContainer.getChannelCode());
        return ContainerContext.cached(TYPE_AND_LEVEL + userId + "." + identityTypeCode + ".",
                () -> ContainerContext.getBean(SessionLoader.class).loadTypeAndMemberInfo(userId, identityTypeCode));
    }

    /** 当前登录记录（会员，或后台员工），未登录时为 null */
    public static UserCookie getUserCookie() {
        LoginSession session = MemberContainer.getSession();
        // A member session alone is not enough: the member user must also resolve, otherwise the
        // employee record is returned.
        if (session != null && MemberContainer.getUserInfo() != null) {
            return session.toUserCookie(CookieKeyEnum.UT.getKey());
        }
        return EmployeeContainer.getUserCookie();
    }

    /** 员工的店铺权限 */
    public static StoreInfo getStoreInfo(Long userId) {
        return EmployeeContainer.getStoreInfo(userId);
    }

    /** 当前用户的权限变化后调用 */
    public static void refreshAuthority() {
        EmployeeContainer.refreshAuthority();
    }

    /** 用户的权限变化后调用 */
    public static void refreshAuthority(Long userId) {
        EmployeeContainer.refreshAuthority(userId);
    }

    /** 当前登录信息变化后调用 */
    public static void refreshUt() {
        refreshUt(getUt());
    }

    /** ut 对应的登录信息变化（退出、禁用、用户资料修改）后调用 */
    public static void refreshUt(String ut) {
        // These entries are keyed by member id rather than by ut, so each whole prefix is cleared
        // instead of one token's entry.
        ContainerContext.evict(UNION);
        ContainerContext.evict(TYPE_AND_LEVEL);
        MemberContainer.refreshUt(ut);
        EmployeeContainer.refreshUt(ut);
    }

    /**
     * 把当前请求的登录用户放入 {@link SessionHelper}（请求开始时由 {@link SessionFilter} 调用，登录信息刷新后再次调用）。
     * 员工还带上其有权限的店铺和商家。不在请求中时不做任何事。
     */
    static void bindSession() {
        // Outside a request there is nothing to bind, so SessionHelper is left as it is.
        if (ContainerContext.currentRequest() == null) {
            return;
        }
        UserInfo user = MemberContainer.getUserInfo();
        boolean employee = false;
        // The employee side is tried only when no member resolved, so employee stays false for
        // members and for anonymous requests.
        if (user == null) {
            user = EmployeeContainer.getUserInfo();
            employee = user != null;
        }
        // Every field is written, nulls included, so a rebind after logout clears values left by
        // an earlier bind.
        SessionHelper.setUser(user);
        SessionHelper.setUserId(user == null ? null : user.getUserId());
        SessionHelper.setUsername(user == null ? null : user.getUsername());
        SessionHelper.setCompanyId(user == null ? null : SystemContext.getCompanyId());
        // Store and merchant ids are set only for employees; user cannot be null here because
        // employee is true only when it is not.
        SessionHelper.setStoreIds(employee ? EmployeeContainer.listAuthStoreIds(user.getUserId()) : null);
        SessionHelper.setMerchantIds(employee ? EmployeeContainer.listAuthMerchantIds(user.getUserId()) : null);
    }
}
