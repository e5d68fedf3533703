/*
 * Resolves the back-office employee of the current request and that employee's data and function
 * permissions. Every lookup starts from the ut token read through ContainerContext.
 * SessionLoader.findEmployeeSession turns the token into a LoginSession, and the session's user id
 * then loads the employee and the permissions. Each load goes through ContainerContext.cached
 * under a key built from the prefixes below, and the refresh and logout methods evict those keys
 * after a session or permission changes. Raw id lists from SessionLoader are wrapped here into the
 * DTO holders that callers use.
 */
package com.calvatro.user.client.api;

import com.calvatro.user.client.model.dto.AuthCustomerDTO;
import com.calvatro.user.client.model.dto.AuthInfo;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.AuthSupplierDTO;
import com.calvatro.user.client.model.dto.AuthWarehouseDTO;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.client.model.dto.DomainInfoDTO;
import com.calvatro.user.client.model.dto.FunctionInfo;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.enums.AuthOrgTypeEnum;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 后台员工容器：当前请求的员工（请求头或 cookie 中的 ut 对应的 employee_cookie 登录记录）、
 * 员工的数据权限（商家、店铺、渠道、仓库、客户）和功能权限。
 * <p>
 * 未登录时 {@link #getUserInfo()}、{@link #getUserId()} 为 null，权限为空列表。
 * 结果在一次请求内缓存，refresh 方法清除缓存。
 */
public final class EmployeeContainer {

    /**
     * Key prefixes for ContainerContext.cached and evict. Each id in a key is followed by a dot,
     * so the key start for user 12 (employee.auth.12.) is not also the start of user 123's keys.
     */
    private static final String SESSION = "employee.session.";
    private static final String USER = "employee.user.";
    private static final String AUTH = "employee.auth.";
    private static final String FUNCTION = "employee.function.";

    private EmployeeContainer() {
    }

    /** 当前请求的登录令牌 */
    public static String getUt() {
        return ContainerContext.readToken(CookieKeyEnum.UT);
    }

    /** 为本次请求指定登录令牌 */
    public static void setUt(String ut) {
        ContainerContext.setToken(CookieKeyEnum.UT, ut);
        // Passes the shared session prefix rather than the old token's key, so the next getSession
        // resolves the new token.
        ContainerContext.evict(SESSION);
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static boolean isLogin(String ut) {
        // Checks the given token without touching the request's own token. An unknown or expired
        // ut gives no session, and a deleted employee gives no UserInfo; both count as not logged
        // in.
        return getUserInfo(getSession(ut)) != null;
    }

    /** 当前员工 id，未登录时为 null */
    public static Long getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    /** ut 对应的员工 id，无效的 ut 为 null */
    public static Long getUserId(String ut) {
        UserInfo userInfo = getUserInfo(getSession(ut));
        return userInfo == null ? null : userInfo.getUserId();
    }

    /** 当前员工，未登录时为 null */
    public static UserInfo getUserInfo() {
        return getUserInfo(getSession());
    }

    /**
     * 当前站点信息，平台为员工当前所在的平台（登录时按角色确定，切换平台时更新）。
     */
    public static DomainInfoDTO getDomainInfo() {
        DomainInfoDTO domainInfo = DomainContainer.domainInfo();
        LoginSession session = getSession();
        // The platform is taken from the session only when a valid employee stands behind it;
        // otherwise the domain's own platform id is kept.
        if (session != null && session.getPlatformId() != null && getUserInfo(session) != null) {
            domainInfo.setPlatformId(session.getPlatformId());
        }
        return domainInfo;
    }

    /** 当前员工的店铺权限 */
    public static StoreInfo getStoreInfo() {
        return getStoreInfo(getUserId());
    }

    /** 员工的店铺权限 */
    public static StoreInfo getStoreInfo(Long userId) {
        List<AuthStoreDTO> stores = new ArrayList<>();
        // One DTO per store id, carrying only the id. A null userId yields an empty list, so a
        // logged-out caller gets a StoreInfo with no stores rather than null.
        for (Long storeId : listAuthIds(userId, AuthOrgTypeEnum.STORE.getType())) {
            AuthStoreDTO store = new AuthStoreDTO();
            store.setStoreId(storeId);
            stores.add(store);
        }
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setAuthStoreList(stores);
        return storeInfo;
    }

    /** 当前员工的商家权限 */
    public static MerchantInfo getMerchantInfo() {
        return getMerchantInfo(getUserId());
    }

    /** 员工的商家权限，含按渠道授权时的渠道编码 */
    public static MerchantInfo getMerchantInfo(Long userId) {
        List<AuthMerchantDTO> list = new ArrayList<>();
        // Each entry pairs a merchant id with the codes of the channels it was granted through; a
        // merchant granted directly has an empty code list. The codes are copied into a new list,
        // so caller edits do not reach the map obtained from the cache.
        for (Map.Entry<Long, List<String>> entry : listAuthMerchants(userId).entrySet()) {
            AuthMerchantDTO merchant = new AuthMerchantDTO();
            merchant.setMerchantId(entry.getKey());
            merchant.setChannelCodes(new ArrayList<>(entry.getValue()));
            list.add(merchant);
        }
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setAuthMerchantList(list);
        return merchantInfo;
    }

    /** 当前员工的渠道权限 */
    public static ChannelInfo getChannelInfo() {
        return getChannelInfo(getUserId());
    }

    /** 员工的渠道权限 */
    public static ChannelInfo getChannelInfo(Long userId) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setAuthChannelList(listAuthChannels(userId));
        return channelInfo;
    }

    /** 当前员工的商家、店铺、渠道权限 */
    public static AuthInfo getEmployeeAuthInfo() {
        return getEmployeeAuthInfo(getUserId());
    }

    /** 员工的商家、店铺、渠道权限 */
    public static AuthInfo getEmployeeAuthInfo(Long userId) {
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAuthMerchantList(getMerchantInfo(userId).getAuthMerchantList());
        authInfo.setAuthStoreList(getStoreInfo(userId).getAuthStoreList());
        // Three separate lookups, each under its own cache key, so calling this after
        // getMerchantInfo or getStoreInfo reuses their loads.
        authInfo.setAuthChannelList(listAuthChannels(userId));
        return authInfo;
    }

    /** 当前员工的客户权限 */
    public static CustomerInfo getCustomerInfo() {
        return getCustomerInfo(getUserId());
    }

    /** 员工的客户权限 */
    public static CustomerInfo getCustomerInfo(Long userId) {
        List<AuthCustomerDTO> customers = new ArrayList<>();
        // Customer grants use a DepartmentTypeEnum value as their entity type, while stores,
        // warehouses and suppliers use AuthOrgTypeEnum.
        for (Long customerId : listAuthIds(userId, DepartmentTypeEnum.CUSTOMER.getValue())) {
            AuthCustomerDTO customer = new AuthCustomerDTO();
            customer.setCustomerId(customerId);
            customers.add(customer);
        }
        return new CustomerInfo(customers);
    }

    /** 当前员工的仓库权限 */
    public static WarehouseInfo getWarehouseInfo() {
        List<AuthWarehouseDTO> warehouses = new ArrayList<>();
        // There is no userId overload here; this reads only the current employee.
        for (Long warehouseId : listAuthIds(getUserId(), AuthOrgTypeEnum.WAREHOUSE.getType())) {
            AuthWarehouseDTO warehouse = new AuthWarehouseDTO();
            warehouse.setWarehouseId(warehouseId);
            warehouses.add(warehouse);
        }
        return new WarehouseInfo(warehouses);
    }

    /** 当前员工的供应商权限 */
    public static SupplierInfo getSupplierInfo() {
        return getSupplierInfo(getUserId());
    }

    /** 员工的供应商权限 */
    public static SupplierInfo getSupplierInfo(Long userId) {
        List<AuthSupplierDTO> suppliers = new ArrayList<>();
        for (Long supplierId : listAuthIds(userId, AuthOrgTypeEnum.SUPPLIER.getType())) {
            AuthSupplierDTO supplier = new AuthSupplierDTO();
            supplier.setSupplierId(supplierId);
            suppliers.add(supplier);
        }
        return new SupplierInfo(suppliers);
    }

    /** 当前员工的登录记录，未登录时为 null */
    public static UserCookie getUserCookie() {
        LoginSession session = getSession();
        // session cannot be null past the check, because getUserInfo(null) returns null. The
        // cookie name is the ut key that the token was read by.
        return getUserInfo(session) == null ? null : session.toUserCookie(CookieKeyEnum.UT.getKey());
    }

    /** 当前员工在当前平台的功能权限，未登录时为空 */
    public static FunctionInfo getFunctionInfo() {
        Long userId = getUserId();
        // A non-null userId means a session was found, so getSession() is not null here. With no
        // user, both parts are null and the key becomes employee.function.null.null, which
        // loadFunctions answers with empty codes and paths.
        Integer platformId = userId == null ? null : getSession().getPlatformId();
        return ContainerContext.cached(FUNCTION + userId + "." + platformId,
                () -> ContainerContext.getBean(SessionLoader.class).loadFunctions(userId, platformId));
    }

    /** 按当前 ut（{@link #setUt} 指定或请求带的）加载员工及其权限 */
    public static void getAllCacheByUt() {
        // Warms the current employee's entries: the user record (through getUserId), merchant
        // grants, store ids and functions. Channel, warehouse, customer and supplier grants load
        // on first use.
        Long userId = getUserId();
        if (userId != null) {
            listAuthMerchants(userId);
            listAuthIds(userId, AuthOrgTypeEnum.STORE.getType());
            getFunctionInfo();
        }
    }

    /** 当前登录信息变化后调用：清除当前请求的会话缓存 */
    public static void refreshUt() {
        refreshUt(getUt());
    }

    /** ut 对应的登录信息变化（退出、禁用、切换平台）后调用 */
    public static void refreshUt(String ut) {
        // Drops this token's session and the whole employee-record prefix, so every cached
        // employee goes, not only the one behind this ut.
        ContainerContext.evict(SESSION + ut + ".");
        ContainerContext.evict(USER);
        // Only when the changed token belongs to this request is the session bound again, so the
        // request sees the new state; a null ut never rebinds.
        if (ut != null && ut.equals(getUt())) {
            UserContainer.bindSession();
        }
    }

    /** 当前员工的权限变化后调用 */
    public static void refreshAuthority() {
        Long userId = getUserId();
        // With no current employee, no single user key is known, so every cached auth and function
        // entry is evicted.
        if (userId == null) {
            ContainerContext.evict(AUTH);
            ContainerContext.evict(FUNCTION);
            return;
        }
        refreshAuthority(userId);
    }

    /** 员工的权限变化后调用 */
    public static void refreshAuthority(Long userId) {
        // Targets one user: data grants of every type, functions for every platform, and the
        // employee record.
        ContainerContext.evict(AUTH + userId + ".");
        ContainerContext.evict(FUNCTION + userId + ".");
        ContainerContext.evict(USER + userId + ".");
        if (userId != null && userId.equals(getUserId())) {
            UserContainer.bindSession();
        }
    }

    /** 这些 ut 已退出登录：清除其缓存 */
    public static void logout(String... uts) {
        // A null array is ignored. Each entry, including a null one, goes through refreshUt.
        if (uts == null) {
            return;
        }
        for (String ut : uts) {
            refreshUt(ut);
        }
    }

    /** 当前请求的员工会话 */
    static LoginSession getSession() {
        return getSession(getUt());
    }

    static LoginSession getSession(String ut) {
        // Blank tokens are rejected before the cache, so they create no key and run no query.
        if (ut == null || ut.isEmpty()) {
            return null;
        }
        // Matches employee_cookie rows whose cookie name is the ut key; null means no live
        // session.
        return ContainerContext.cached(SESSION + ut + ".",
                () -> ContainerContext.getBean(SessionLoader.class).findEmployeeSession(ut, CookieKeyEnum.UT));
    }

    /** 员工的店铺 id 权限 */
    static List<Long> listAuthStoreIds(Long userId) {
        return listAuthIds(userId, AuthOrgTypeEnum.STORE.getType());
    }

    /** 员工的商家 id 权限 */
    static List<Long> listAuthMerchantIds(Long userId) {
        return new ArrayList<>(listAuthMerchants(userId).keySet());
    }

    static UserInfo loadUserInfo(Long userId) {
        if (userId == null) {
            return null;
        }
        // A deleted employee yields null, so a session whose employee was removed counts as logged
        // out.
        return ContainerContext.cached(USER + userId + ".", () -> ContainerContext.getBean(SessionLoader.class).loadEmployee(userId));
    }

    private static UserInfo getUserInfo(LoginSession session) {
        return session == null ? null : loadUserInfo(session.getUserId());
    }

    /**
     * The same user with different entity types gets separate cache keys, one per type.
     */
    private static List<Long> listAuthIds(Long userId, int entityType) {
        if (userId == null) {
            return new ArrayList<>();
        }
        List<Long> ids = ContainerContext.cached(AUTH + userId + "." + entityType,
                () -> ContainerContext.getBean(SessionLoader.class).listAuthIds(userId, entityType));
        // A fresh copy on each call, so callers adding or removing ids leave the cached list as it
        // was.
        return new ArrayList<>(ids);
    }

    /** 员工有权限的商家 -> 授权渠道的编码 */
    private static Map<Long, List<String>> listAuthMerchants(Long userId) {
        if (userId == null) {
            return Collections.emptyMap();
        }
        return ContainerContext.cached(AUTH + userId + ".merchant", () -> {
            SessionLoader loader = ContainerContext.getBean(SessionLoader.class);
            Map<Long, Set<Long>> merchants = loader.listAuthMerchants(userId);
            Set<Long> channelIds = new LinkedHashSet<>();
            // Merges the channel ids of every merchant so listChannels runs once; {40: {3, 8}, 41:
            // {3}} asks for channels 3 and 8.
            merchants.values().forEach(channelIds::addAll);
            Map<Long, ChannelInfoOutDTO> channels = loader.listChannels(channelIds);
            Map<Long, List<String>> result = new LinkedHashMap<>();
            // Ids with no channel row are filtered out, so {40: {3, 8}} with channel 8 missing
            // becomes {40: [code of channel 3]}.
            merchants.forEach((merchantId, ids) -> result.put(merchantId, ids.stream().map(channels::get)
                    .filter(Objects::nonNull).map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList())));
            return result;
        });
    }

    private static List<ChannelInfoOutDTO> listAuthChannels(Long userId) {
        if (userId == null) {
            return new ArrayList<>();
        }
        // Channel ids come from listAuthIds, itself cached, and are resolved to channel records.
        // Channels not found are left out, and the order follows the rows listChannels returns.
        List<ChannelInfoOutDTO> channels = ContainerContext.cached(AUTH + userId + ".channel", () -> {
            List<Long> channelIds = listAuthIds(userId, DepartmentTypeEnum.CHANNEL.getValue());
            return new ArrayList<>(ContainerContext.getBean(SessionLoader.class).listChannels(new LinkedHashSet<>(channelIds)).values());
        });
        return new ArrayList<>(channels);
    }

    /**
     * 员工的客户权限。
     */
    public static class CustomerInfo {

        /**
         * Stored as given, without a copy, so later changes by the creator show through the
         * getter.
         */
        private final List<AuthCustomerDTO> authCustomerList;

        public CustomerInfo(List<AuthCustomerDTO> authCustomerList) {
            this.authCustomerList = authCustomerList;
        }

        public List<AuthCustomerDTO> getAuthCustomerList() {
            return authCustomerList;
        }
    }

    /**
     * 员工的仓库权限。
     */
    public static class WarehouseInfo {

        private final List<AuthWarehouseDTO> authWarehouseList;

        public WarehouseInfo(List<AuthWarehouseDTO> authWarehouseList) {
            this.authWarehouseList = authWarehouseList;
        }

        public List<AuthWarehouseDTO> getAuthWarehouseList() {
            return authWarehouseList;
        }
    }

    /**
     * 员工的供应商权限。
     */
    public static class SupplierInfo {

        private final List<AuthSupplierDTO> authSupplierList;

        public SupplierInfo(List<AuthSupplierDTO> authSupplierList) {
            this.authSupplierList = authSupplierList;
        }

        public List<AuthSupplierDTO> getAuthSupplierList() {
            return authSupplierList;
        }
    }
}
