/*
 * Mutable bean for one registration record: company and user ids, browser, device id, ip, a param
 * string and an Integer status. It does not extend BasePO and has no id or time fields of its own;
 * each accessor just stores or returns its value.
 */
package com.calvatro.user.model.po;

public class URegistLogPO {
    private Long companyId;
    private String browser;
    private String deviceId;
    private String ip;
    private Long userId;
    /**
     * A single String; any structure inside it is neither parsed nor checked here.
     */
    private String param;
    private Integer status;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
