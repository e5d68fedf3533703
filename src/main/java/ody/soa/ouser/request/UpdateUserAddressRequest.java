package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UpdateUserAddressRequest implements IBaseModel<UpdateUserAddressRequest> {
    private String channelCode;
    private List<String> channelCodes;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
