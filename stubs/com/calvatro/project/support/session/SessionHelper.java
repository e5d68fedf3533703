package com.calvatro.project.support.session;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.client.model.dto.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor framework's session access (not available here): the user logged in
 * for the current request. The session lookup of the web layer (the product's own login session,
 * the {@code ut} token) fills it with the setters; it is emptied after each request
 * ({@link SystemContext}'s filter). Without a login the getters answer null (the lists empty),
 * and the company is the request's company ({@link SystemContext#getCompanyId()}).
 */
public final class SessionHelper {

    private static final ThreadLocal<Session> CURRENT = ThreadLocal.withInitial(Session::new);

    private SessionHelper() {
    }

    public static Long getUserId() {
        return CURRENT.get().userId;
    }

    public static void setUserId(Long userId) {
        CURRENT.get().userId = userId;
    }

    public static String getUsername() {
        return CURRENT.get().username;
    }

    public static void setUsername(String username) {
        CURRENT.get().username = username;
    }

    public static Long getCompanyId() {
        Long companyId = CURRENT.get().companyId;
        return companyId != null ? companyId : SystemContext.getCompanyId();
    }

    public static void setCompanyId(Long companyId) {
        CURRENT.get().companyId = companyId;
    }

    public static UserInfo getUser() {
        return CURRENT.get().user;
    }

    public static void setUser(UserInfo user) {
        CURRENT.get().user = user;
    }

    /** The ids of the stores the user may manage. */
    public static List<Long> getStoreIds() {
        return CURRENT.get().storeIds;
    }

    public static void setStoreIds(List<Long> storeIds) {
        CURRENT.get().storeIds = storeIds == null ? new ArrayList<>() : storeIds;
    }

    /** The ids of the merchants the user may manage. */
    public static List<Long> getMerchantIds() {
        return CURRENT.get().merchantIds;
    }

    public static void setMerchantIds(List<Long> merchantIds) {
        CURRENT.get().merchantIds = merchantIds == null ? new ArrayList<>() : merchantIds;
    }

    /** Forgets the user of this thread (after the request). */
    public static void clear() {
        CURRENT.remove();
    }

    private static final class Session {
        private Long userId;
        private String username;
        private Long companyId;
        private UserInfo user;
        private List<Long> storeIds = new ArrayList<>();
        private List<Long> merchantIds = new ArrayList<>();
    }
}
