package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class SaveUserAddressRequest implements IBaseModel<SaveUserAddressRequest> {
    private Integer applyScope;
    private List<String> channelCodes;

    public Integer getApplyScope() {
        return applyScope;
    }

    public void setApplyScope(Integer applyScope) {
        this.applyScope = applyScope;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
