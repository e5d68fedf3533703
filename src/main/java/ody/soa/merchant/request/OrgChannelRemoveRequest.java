/*
 * Request model with a list of channel codes and a single org id, unlike OrgChannelInsertRequest,
 * which takes a list of org ids.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class OrgChannelRemoveRequest implements IBaseModel<OrgChannelRemoveRequest> {
    private List<String> channelCodes;
    private Long orgId;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
