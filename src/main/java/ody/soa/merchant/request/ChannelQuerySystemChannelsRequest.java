/*
 * Request model with one filter, a list of channel codes, stored by reference and null until it is
 * set.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelQuerySystemChannelsRequest implements IBaseModel<ChannelQuerySystemChannelsRequest> {
    private List<String> channelCodes;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
