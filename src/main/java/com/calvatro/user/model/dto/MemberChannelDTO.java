/*
 * Pairs a user id with a channel code string. Both fields are nullable and unchecked.
 */
package com.calvatro.user.model.dto;

public class MemberChannelDTO {
    private String sysChannelCode;
    private Long userId;

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
