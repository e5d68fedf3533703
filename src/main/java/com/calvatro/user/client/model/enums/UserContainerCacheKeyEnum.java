/*
 * Lists the suffixes appended to a ut or user id to form member cache keys for profile, login
 * record, union-login data and type and level.
 */
package com.calvatro.user.client.model.enums;

/**
 * 会员容器（UserContainer）缓存key后缀，缓存key = ut/用户id + key
 */
public enum UserContainerCacheKeyEnum {

    //会员基本信息
    USER_KEY("_user_info"),
    //会员登录cookie
    COOKIE_KEY("_user_cookie"),
    //联合登录信息
    UNION_LOGIN_KEY("_union_login"),
    //会员类型及等级
    TYPE_AND_LEVEL_KEY("_type_and_level");

    /**
     * These differ from the employee suffixes only by the missing _emp part, for example
     * 12_user_info against 12_emp_user_info.
     */
    private String key;

    UserContainerCacheKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
