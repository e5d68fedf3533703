package com.calvatro.weixin.mp.model;

/**
 * Stand-in for the vendor WeChat SDK's mini-program user info (not available here).
 */
public class WechatAppUserInfo {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
