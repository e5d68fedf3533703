package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthChannelResponse implements IBaseModel<QueryEmployeeAuthChannelResponse> {
    private List<Long> channelIds;
    private List<QueryEmployeeAuthChannelResponse.ChannelInfo> channelInfos;

    public static class ChannelInfo {
    }

    public void setChannelIds(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    public void setChannelInfos(List<QueryEmployeeAuthChannelResponse.ChannelInfo> channelInfos) {
        this.channelInfos = channelInfos;
    }
}
