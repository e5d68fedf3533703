/*
 * One login event: who logged in (userId, username), which entity it was for (entityid,
 * entitytype), when, from which device, and with what result code.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class LoginLogVO {
    private String deviceInfo;
    /**
     * With the all-lower-case accessors getEntityid and getEntitytype, bean and JSON tools derive
     * the property names entityid and entitytype, so incoming data must use those exact spellings.
     */
    private Long entityid;
    private String entitytype;
    private Long id;
    /**
     * An Integer code whose values this class does not interpret.
     */
    private Integer loginResult;
    /**
     * java.util.Date is mutable, and the getter returns the stored instance, so changing it
     * through the getter changes this record.
     */
    private Date loginTime;
    private Long userId;
    private String username;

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

    public String getEntitytype() {
        return entitytype;
    }

    public void setEntitytype(String entitytype) {
        this.entitytype = entitytype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
