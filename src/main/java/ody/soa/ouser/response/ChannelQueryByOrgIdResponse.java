/*
 * Carries one channel's code, name, owning organization id and status as plain getter and setter
 * properties, implementing IBaseModel typed to itself.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class ChannelQueryByOrgIdResponse implements IBaseModel<ChannelQueryByOrgIdResponse> {
    private String channelCode;
    private String channelName;
    private Long orgId;
    /**
     * Status is a free-form string here, not a number, so comparisons need string equality rather
     * than numeric codes.
     */
    private String status;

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
