/*
 * Holds one login record as a flat bean on top of BasePO, filled and read only through setters and
 * getters that store and return values unchanged.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

/**
 * A login of a member (u_user_login): when, its result, and the device, address and browser it came from.
 */
public class UUserLoginPO extends BasePO {

    private Long userId;
    private String username;
    /**
     * Integer result code; its values are set by callers and not checked here.
     */
    private Integer loginResult;
    /**
     * The getter and setter pass the same mutable Date object through, so changing that Date after
     * setting it also changes this record.
     */
    private Date loginTime;
    /**
     * Plain string as supplied; nothing here checks its format.
     */
    private String ip;
    private String browser;
    private String deviceInfo;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(Integer loginResult) {
        this.loginResult = loginResult;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
