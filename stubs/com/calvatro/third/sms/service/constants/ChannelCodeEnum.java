package com.calvatro.third.sms.service.constants;

/**
 * Stand-in for the message service's channel codes (not available here).
 */
public enum ChannelCodeEnum {

    SMS("SMS");

    private final String code;

    ChannelCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
