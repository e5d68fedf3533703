package com.calvatro.crm.model.vo;

import com.calvatro.crm.model.po.UcUserAddressPO;

import java.util.List;

/** A member's address as the front end sends it: the address, and the channels it applies to. */
public class UserAddressVO extends UcUserAddressPO {
    /** 1: the current channel, 2: all the channels of channelCodes */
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
