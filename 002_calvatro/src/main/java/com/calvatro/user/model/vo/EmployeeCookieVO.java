/*
 * Carries one stored login cookie of an employee: the user it belongs to, a type, the cookie name
 * and value, when it expires and the platform id. Swagger annotations describe each field for the
 * API docs. Every accessor is a plain get or set with no checks.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 员工登录cookie表VO
 */
@ApiModel("员工登录cookie表VO")
public class EmployeeCookieVO implements IEntity {
    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * The annotation documents 1, meaning cookie, as the default. The field has no initializer,
     * though, so it stays null until setType is called.
     */
    @ApiModelProperty("类型默认1cookie")
    private Integer type;

    @ApiModelProperty("cookie的key")
    private String cookieName;

    @ApiModelProperty("cookie值")
    private String cookieValue;

    @ApiModelProperty("过期时间")
    private Date expirationTime;

    @ApiModelProperty("平台id")
    private Integer platformId;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    /**
     * Keeps the caller's Date object itself, so changing that Date afterwards also changes the
     * stored expiry.
     */
    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getPlatformId() {
        return platformId;
    }
}
