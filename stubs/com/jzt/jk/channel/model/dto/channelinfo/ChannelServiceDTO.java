package com.jzt.jk.channel.model.dto.channelinfo;

/**
 * Stand-in for the channel and ODTS services' client API (those services are not here).
 */
public class ChannelServiceDTO {
    private String channelCode;
    private String channelName;
    private String channelServiceCode;
    private Integer channelServiceState;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelServiceCode() {
        return channelServiceCode;
    }

    public void setChannelServiceCode(String channelServiceCode) {
        this.channelServiceCode = channelServiceCode;
    }

    public Integer getChannelServiceState() {
        return channelServiceState;
    }

    public void setChannelServiceState(Integer channelServiceState) {
        this.channelServiceState = channelServiceState;
    }
}
