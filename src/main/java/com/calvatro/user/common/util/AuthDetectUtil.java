/*
 * Checks whether the logged-in employee may act on a given store or merchant, and throws
 * SimpleBusinessException when the employee is not logged in or not authorised. A store check
 * accepts a match in either the store list or the merchant list, while a merchant check uses the
 * merchant list alone; both lists come from EmployeeContainer.
 */
package com.calvatro.user.common.util;

import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.common.exception.SimpleBusinessException;

/**
 * 数据权限校验：当前登录员工是否有权操作某店铺、某商家（员工的店铺、商家数据权限，见 {@link EmployeeContainer}）。
 * 未登录或无权限时抛出业务异常；id 为空时不校验。
 */
public final class AuthDetectUtil {

    private AuthDetectUtil() {
    }

    /** 校验当前员工有该店铺（机构）的权限：店铺、商家同为机构，员工的店铺或商家均可 */
    public static void detectStoreAuth(Long storeId) {
        // A null id skips the whole check, the login check included.
        if (storeId == null) {
            return;
        }
        // Login is checked before the lists are read, so an anonymous caller gets the
        // not-logged-in error rather than a permission error.
        checkLogin();
        // Example: id 7 passes if a store entry has storeId 7, or failing that a merchant entry
        // has merchantId 7. The merchant list is read only when no store matches.
        boolean allowed = EmployeeContainer.getStoreInfo().getAuthStoreList().stream()
                .map(AuthStoreDTO::getStoreId)
                .anyMatch(storeId::equals) || isAuthMerchant(storeId);
        if (!allowed) {
            throw new SimpleBusinessException("无权操作该店铺: {}", storeId);
        }
    }

    /** 校验当前员工有该商家的权限 */
    public static void detectMerchantAuth(Long merchantId) {
        if (merchantId == null) {
            return;
        }
        checkLogin();
        if (!isAuthMerchant(merchantId)) {
            throw new SimpleBusinessException("无权操作该商家: {}", merchantId);
        }
    }

    private static boolean isAuthMerchant(Long merchantId) {
        return EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream()
                .map(AuthMerchantDTO::getMerchantId)
                .anyMatch(merchantId::equals);
    }

    private static void checkLogin() {
        if (!EmployeeContainer.isLogin()) {
            throw new SimpleBusinessException("用户未登录或登录超时");
        }
    }
}
