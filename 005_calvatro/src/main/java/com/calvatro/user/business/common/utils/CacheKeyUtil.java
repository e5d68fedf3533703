/*
 * Builds the string keys under which the cache stores counters, flags and lookups, mostly by
 * appending a user id, store id, token or colon-joined parts to a prefix from CacheKeyEnum. All
 * methods are static and keep no state, so the same inputs always give the same key.
 * CacheVerificationUtil uses several of them for its change-mobile counter, skip-captcha flag,
 * login failure counter and SMS sign. The merchant, store, warehouse and three-argument captcha
 * builders return null for blank input, so their callers must handle a null key.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.user.model.enums.keys.CacheKeyEnum;

import org.apache.commons.lang.StringUtils;

public class CacheKeyUtil {

    private CacheKeyUtil() {

    }

    /**
     * 修改手机号失败次数key
     * @param userId
     * @return
     */
    public static String getChangeMobileFailCnt(Long userId) {
        // The user id is appended with no separator, and string concatenation turns a null id into
        // the text "null". Clearing, incrementing and checking the change-mobile counter in
        // CacheVerificationUtil.ChangeMobile all build their key here, so they share one entry per
        // user.
        return CacheKeyEnum.CHANGE_MOBILE_FAIL_CNT.getKey() + userId;
    }

    /**
     * 获取用户身份列表
     * @param userId
     * @return
     */
    public static String getIdentitiesKey(Long userId) {
        return CacheKeyEnum.IDENTITYS.getKey() + userId;
    }

    /**
     * 获取渠道列表key
     * @return
     */
    public static String getChannelListKey() {
        // Takes no argument, so the whole channel list sits under a single key shared by all
        // callers.
        return CacheKeyEnum.CHANNEL_LIST.getKey();
    }

    /**
     * 获取联合登录唯一码
     * @return
     */
    public static String getUnionLoginStateKey(String state) {
        return CacheKeyEnum.UNION_LOGIN_STATE.getKey() + state;
    }

    /**
     * 登录失败次数
     *
     * @param domain
     * @param platformId
     * @param mobile
     * @return
     */
    public static String getLoginFailKey(String domain, Integer platformId, String mobile) {
        // Parts are joined with colons in the order prefix:domain:platformId:mobile, so domain
        // "d", platform 3 and login "u1" give prefix:d:3:u1. CacheVerificationUtil.Login passes
        // the current cookie domain and platform, so the same login name is counted separately on
        // each domain and platform.
        return CacheKeyEnum.LOGIN_FAIL_CNT_CACHE_PREFIX.getKey() + ":"+domain+":"+platformId+":"+mobile;
    }

    /**
     * 验证码缓存key
     *
     * @param mobile
     * @return
     */
    public static String getMobileCaptchasKey(String mobile) {
        // CacheVerificationUtil.Captchas passes a random sign here, not a phone number. Unlike the
        // three-argument overload, this one does no blank check.
        return CacheKeyEnum.CACHE_VERIAICATION + ":" + mobile;
    }

    public static String getIgnoreCaptchasKey(String key) {
        // No separator is placed between the prefix and the key, which is the UUID from
        // CacheVerificationUtil.Login.setIgnoreCaptchas.
        return CacheKeyEnum.IGNORE_CAPTCHAS+key;
    }

    /**
     * 商户key
     *
     * @param ut
     * @return
     */
    public static String getAuthMerchantCacheKey(String ut) {
        // isNotBlank rejects null, empty and whitespace-only tokens, so those inputs return null
        // instead of a bare "auth_merchant_" key.
        if (StringUtils.isNotBlank(ut)) {
            return "auth_merchant_" + ut;
        }
        return null;
    }

    /**
     * 门店key
     *
     * @param ut
     * @return
     */
    public static String getAuthStoreCacheKey(String ut) {
        if (StringUtils.isNotBlank(ut)) {
            return "auth_store_" + ut;
        }
        return null;
    }

    /**
     * 仓库key
     *
     * @param ut
     * @return
     */
    public static String getAuthWarehouseCacheKey(String ut) {
        if (StringUtils.isNotBlank(ut)) {
            return "auth_warehouse_" + ut;
        }
        return null;
    }

    /**
     * 商务key
     *
     * @param ut
     * @return
     */
    public static String getAuthDisCacheKey(String ut) {
        if (StringUtils.isNotBlank(ut)) {
            return "auth_dis_" + ut;
        }
        return null;
    }


    /**
     * 获取验证码验证失败缓存的key
     *
     * @param mobile
     * @return
     */
    public static String getMobileCaptchasFailKey(String sysCode, String mobile, Integer type) {
        if (StringUtils.isNotBlank(mobile)) {
            // Only the mobile is checked, so a null sysCode or type still yields a key with "null"
            // in that position. The fields follow the order sysCode:type:mobile.
            return CacheKeyEnum.CACHE_FAIL_VERIAICATION + ":" + sysCode + ":" + type + ":" + mobile;
        }
        return null;
    }


    /**
     * 获取验证码缓存的key
     *
     * @param mobile
     * @return
     */
    public static String getMobileCaptchasKey(String sysCode, String mobile, Integer type) {
        if (StringUtils.isNotBlank(mobile)) {
            // Uses the same layout as the failure key, with a different prefix, so the stored code
            // and its failure counter never collide for the same sysCode, type and mobile.
            return CacheKeyEnum.CACHE_VERIAICATION + ":" + sysCode + ":" + type + ":" + mobile;
        }
        return null;
    }

    /**
     * 获取验证码验证位的缓存的key
     *
     * @param mobile
     * @return
     */
    public static String getMobileCaptchasSignKey(String sysCode, String mobile, Integer type) {
        if (StringUtils.isNotBlank(mobile)) {
            // Returns null for a blank mobile, exactly like the other two three-argument builders.
            return CacheKeyEnum.CACHE_VERIAICATION_SIGN + ":" + sysCode + ":" + type + ":" + mobile;
        }
        return null;
    }

    public static String getOffMenusKey() {
        // This key is a fixed literal rather than a CacheKeyEnum prefix, so it is the same for
        // every caller.
        return "offMenusKey";
    }

    public static String getUserAccountProcessTypeKey() {
        return "userAccountProcessTypeKey";
    }

    /**
     * 当日注册用户数key
     * @param storeId
     * @return
     */
    public static String getCountRegisterKey(Long storeId) {
        // The store id is appended directly, giving one counter per store. A null id becomes
        // "null".
        return CacheKeyEnum.COUNT_REGISTER_KEY.getKey() + storeId;
    }

    public static String getUserSysCodeKey(Long userId) {
        return CacheKeyEnum.USER_SYSCODE_PERMISSION.getKey() + userId;
    }
}
