/*
 * Registration source constants, each with a lowercase key and a display name; keyOf maps a stored
 * key back to its constant.
 */
package com.calvatro.user.business.common.enums;

/**
 * 渠道子会员注册来源（u_user_channel_sub.reg_source / reg_source_name）
 */
public enum UserChannelRegSource {

    APP("app", "APP"),
    H5("h5", "H5"),
    PC("pc", "PC"),
    WECHAT_MP("wxmp", "微信公众号"),
    WECHAT_MINI("wxmini", "微信小程序"),
    ALIPAY("alipay", "支付宝"),
    POS("pos", "门店POS"),
    MEITUAN("meituan", "美团"),
    ELEME("eleme", "饿了么"),
    JDDJ("jddj", "京东到家"),
    OTHER("other", "其他");

    /**
     * key and name are public final, so they can be read directly as well as through the getters.
     */
    public final String key;

    public final String name;

    UserChannelRegSource(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据注册来源编码取枚举，未知编码返回null
     */
    public static UserChannelRegSource keyOf(String key) {
        // Null returns at once; the scan compares with equals, exact and case-sensitive, so "app"
        // finds APP, "APP" yields null, and an unknown key also yields null.
        if (key == null) {
            return null;
        }
        for (UserChannelRegSource e : values()) {
            if (e.key.equals(key)) {
                return e;
            }
        }
        return null;
    }
}
