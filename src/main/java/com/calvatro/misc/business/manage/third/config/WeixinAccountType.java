/*
 * Enum of third-party account types with a lookup from a configured string.
 */
package com.calvatro.misc.business.manage.third.config;

/**
 * 三方账号类型（weixin_config.type）：公众号、小程序、企业微信、钉钉
 */
public enum WeixinAccountType {

    //微信公众号
    wechat,
    //微信小程序
    wechatApp,
    //企业微信
    weCom,
    //钉钉
    dingTalk;

    /**
     * 根据配置类型取枚举（忽略大小写）
     */
    public static WeixinAccountType of(String type) {
        if (type != null) {
            for (WeixinAccountType e : values()) {
                // Surrounding spaces and letter case are ignored, so " WECOM " gives weCom; null
                // or any unmatched text throws IllegalArgumentException.
                if (e.name().equalsIgnoreCase(type.trim())) {
                    return e;
                }
            }
        }
        throw new IllegalArgumentException("不支持的账号类型:" + type);
    }
}
