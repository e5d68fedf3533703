/*
 * Gives each cookie name a constant, exposed through getKey; the values are plain camelCase names,
 * and UT maps to the two-letter string ut.
 */
package com.calvatro.user.model.enums.keys;

public enum CookieKeyEnum {
    VERIFICATION_SIGN("verificationSign"),
    IMAGE_KEY("imageKey"),
    SHARE_CODE_8("shareCode8"),
    SHARE_CODE("shareCode"),
    NEED_IMG_CAPTCHA("needImgCaptcha"),
    NEED_MOBILE_CAPTCHA("needMobileCaptcha"),
    SECURITY_CODE("securityCode"),
    UT("ut"),
    PLATFORM_ID("platformId"),
    IS_DEBUG("isDebug"),
    PAY_INFO_CHECK_SIGN("payInfoCheckSign"),
    ;
    private String key;

    CookieKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
