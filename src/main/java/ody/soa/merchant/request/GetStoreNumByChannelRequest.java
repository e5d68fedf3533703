/*
 * Request model naming one channel by its code; the field stays null until setChannelCode is
 * called.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class GetStoreNumByChannelRequest implements IBaseModel<GetStoreNumByChannelRequest> {
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
