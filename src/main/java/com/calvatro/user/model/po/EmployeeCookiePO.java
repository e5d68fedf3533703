/*
 * Stores a named cookie value for a user on a platform, with an expiration time and a type code,
 * extending BasePO. The class only holds these values; checking expirationTime against the clock
 * is left to callers.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class EmployeeCookiePO extends BasePO {
    private String cookieName;
    private String cookieValue;
    /**
     * expirationTime is the caller's Date instance, not a copy, so later mutation of that object
     * changes the stored expiry.
     */
    private Date expirationTime;
    private Integer platformId;
    /**
     * type is an Integer code with no values defined here.
     */
    private Integer type;
    private Long userId;

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
