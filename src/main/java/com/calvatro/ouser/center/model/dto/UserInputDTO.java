/*
 * Carries a user id, a channel id and a status code, each a nullable boxed value.
 */
package com.calvatro.ouser.center.model.dto;

public class UserInputDTO {
    private Long channelId;
    /**
     * Integer status code; its values are defined by callers.
     */
    private Integer status;
    private Long userId;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
