/*
 * Response model for one channel of one org, holding the org id, the channel code and name, and a
 * status. The status is a String rather than a number, unlike the Integer status fields in the
 * request models, and no values for it are defined here.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class ChannelQueryByOrgIdResponse implements IBaseModel<ChannelQueryByOrgIdResponse> {

    private Long orgId;

    private String channelCode;

    private String channelName;

    private String status;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
