/*
 * Records a login attempt (device info, the entity by id and type, the user, the result code and
 * the login time) layered on BasePO, with no logic beyond field access.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class EmployeeLoginPO extends BasePO {
    private String deviceInfo;
    /**
     * entityId and entityType together identify the entity; they are set separately and nothing
     * here checks that they match.
     */
    private Long entityId;
    private Long userId;
    private String entityType;
    /**
     * loginResult is an Integer code; its values are not defined in this class, and null means
     * unset.
     */
    private Integer loginResult;
    private Date loginTime;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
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
