/*
 * Carries one user action log entry: who acted (userId within companyId), through which channel,
 * what kind of action, and a free-text remark. It is a plain bean with no base class, so it has no
 * id or creation time of its own.
 */
package com.calvatro.user.model.po;

public class UserActionLogPO {
    private String channelCode;
    private String remark;
    private Long companyId;
    private Long userId;
    /**
     * channel is kept apart from channelCode; neither is derived from the other here.
     */
    private String channel;
    private Integer type;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
