/*
 * Defines a fixed set of channels, each pairing a six-digit channel code with a display label;
 * only the code can be read back, through its getter.
 */
package com.calvatro.user.business.common.utils;

/**
 * 渠道枚举
 */
public enum ChannelCodeEnum {
    TIAN_MAO("210001", "聚石塔"),
    ELE("210002", "饿了么"),
    MEITUAN_WAIMAI("210003", "美团外卖"),
    JDDJ("210004", "京东到家"),
    BEELE("210005", "饿百"),
    FENG_NIAO("210006", "蜂鸟配送"),
    MEITUAN_PEISONG("210007", "美团配送"),
    DADA_PEISONG("210208", "达达配送"),
    ;

    /**
     * The fields are declared name first, but the constructor takes the code first, so each
     * constant lists its code and then its label.
     */
    private String name, channelCode;

    ChannelCodeEnum(String channelCode, String name) {
        this.channelCode = channelCode;
        this.name = name;
    }

    public String getChannelCode() {
        return channelCode;
    }

}
