/*
 * Mutable bean for one login record: device info, a user id and username, an entity id and type,
 * an Integer login result and the login time. It does not extend BasePO; accessors store and
 * return values unchanged.
 */
package com.calvatro.user.model.po;

import java.util.Date;

public class UUserLoginPO {
    private String deviceInfo;
    /**
     * entityid and entitytype use a lower-case second word, so their accessors are getEntityid and
     * getEntitytype and their bean property names are entityid and entitytype; entitytype is a
     * String here.
     */
    private Long entityid;
    private Long userId;
    private String username;
    private String entitytype;
    private Integer loginResult;
    private Date loginTime;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Long getEntityid() {
        return entityid;
    }

    public void setEntityid(Long entityid) {
        this.entityid = entityid;
    }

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

    public String getEntitytype() {
        return entitytype;
    }

    public void setEntitytype(String entitytype) {
        this.entitytype = entitytype;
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
}
