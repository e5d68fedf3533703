package com.calvatro.user.model.vo;

public class OrgChannelAuditDetailResultVO {
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
