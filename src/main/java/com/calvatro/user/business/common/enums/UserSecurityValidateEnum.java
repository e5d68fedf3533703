/*
 * Holds one login check mode, thirdValidate, with a code and display name; of maps a code string
 * back to the constant.
 */
package com.calvatro.user.business.common.enums;

/**
 * 用户登录安全校验方式（loginUser.ignoreCaptchasKey 取值）
 */
public enum UserSecurityValidateEnum {

    //三方统一登录校验，不走验证码登录
    thirdValidate("thirdValidate", "三方统一登录校验");

    private String code;

    private String name;

    UserSecurityValidateEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据编码取枚举，未知编码返回null
     */
    public static UserSecurityValidateEnum of(String code) {
        // Null returns at once; other strings are matched exactly and case-sensitively, so
        // "thirdValidate" finds the constant while "thirdvalidate" or any unknown code yields
        // null.
        if (code == null) {
            return null;
        }
        for (UserSecurityValidateEnum e : values()) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return null;
    }
}
