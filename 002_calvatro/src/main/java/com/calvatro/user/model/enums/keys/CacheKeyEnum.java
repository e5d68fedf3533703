/*
 * Gives each cache key string a constant, read through getKey, so the literals live in one place.
 * Most values start with ouser_, and several end with an underscore or colon, so text appended
 * after them stays visibly separated.
 */
package com.calvatro.user.model.enums.keys;

public enum CacheKeyEnum {
    CACHE_VERIAICATION("ouser_cache_verification"),
    CACHE_FAIL_VERIAICATION("ouser_cache_fail_verification"),
    CACHE_VERIAICATION_SIGN("ouser_cache_verification_sign"),
    LOGIN_FAIL_CNT_CACHE_PREFIX("ouser_LOGIN_FAIL_CNT"),
    UNION_LOGIN_STATE("ouser_union_login_state_"),
    IGNORE_CAPTCHAS("ouser_ignoreCaptchas_"),
    CHANNEL_LIST("ouser_channelList"),
    IDENTITYS("identitys_"),
    IOS_PUBLIC_KEY("ios_public_key_"),
    PAY_INFO_KEY("pay_info_"),
    CHANGE_MOBILE_FAIL_CNT("change_mobile_fail_cnt_"),
    COUNT_REGISTER_KEY("count_register_"),
    USER_SYSCODE_PERMISSION("user:syscode:permission:")
    ;
    private String key;

    CacheKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
