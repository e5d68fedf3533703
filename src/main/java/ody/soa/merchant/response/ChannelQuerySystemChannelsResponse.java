package ody.soa.merchant.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelQuerySystemChannelsResponse implements IBaseModel<ChannelQuerySystemChannelsResponse> {
    private List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> channels;

    public static class SystemChannelDTO {
    }

    public void setChannels(List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> channels) {
        this.channels = channels;
    }
}
