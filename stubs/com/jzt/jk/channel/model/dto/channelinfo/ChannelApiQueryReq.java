package com.jzt.jk.channel.model.dto.channelinfo;

/**
 * Stand-in for the channel and ODTS services' client API (those services are not here).
 */
public class ChannelApiQueryReq {
    private String channelCode;
    private String channelName;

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
}
