/*
 * Carries an access token with its expiry time, lifetime in milliseconds and update time as a
 * serializable response model documented for Swagger. It only holds these values and computes none
 * of them.
 */
package com.calvatro.user.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel
public class AccessTokenVO implements Serializable {
    /**
     * With a fixed serial version, serialized copies stay compatible only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -1L;

    @ApiModelProperty("访问令牌")
    private String accessToken;

    @ApiModelProperty("令牌过期时间")
    private Date tokenExpireTime;

    @ApiModelProperty("令牌时长（毫秒）")
    private Long tokenExpiresIn;

    @ApiModelProperty("令牌更新时间")
    private Date tokenUpdateTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Date getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(Date tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public Long getTokenExpiresIn() {
        return tokenExpiresIn;
    }

    public void setTokenExpiresIn(Long tokenExpiresIn) {
        this.tokenExpiresIn = tokenExpiresIn;
    }

    public Date getTokenUpdateTime() {
        return tokenUpdateTime;
    }

    public void setTokenUpdateTime(Date tokenUpdateTime) {
        this.tokenUpdateTime = tokenUpdateTime;
    }
}
