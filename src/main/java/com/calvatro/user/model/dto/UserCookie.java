/*
 * Carries cookie data for a user: name, value, expiry time, expireType and type, a deletion
 * marker, and either a single userId or a list of userIds. The static of factory fills only userId
 * and leaves every other field null.
 */
package com.calvatro.user.model.dto;


import java.util.Date;
import java.util.List;
public class UserCookie {
    private String cookieName;
    private String cookieValue;
    /**
     * java.util.Date is mutable and stored by reference, so changing the Date after setting it
     * also changes this cookie's expiry.
     */
    private Date expirationTime;
    private Integer expireType;
    /**
     * isDeleted is an Integer, so null means unset and differs from any stored deleted or
     * not-deleted code.
     */
    private Integer isDeleted;
    private Integer type;
    private Long userId;
    private List<Long> userIds;

    /**
     * 按用户查询/禁用cookie的参数
     */
    public static UserCookie of(Long userId) {
        UserCookie cookie = new UserCookie();
        cookie.setUserId(userId);
        return cookie;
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

    public Integer getExpireType() {
        return expireType;
    }

    public void setExpireType(Integer expireType) {
        this.expireType = expireType;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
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

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
