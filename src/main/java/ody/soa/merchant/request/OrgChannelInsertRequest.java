/*
 * Request model holding a list of channel codes and a list of org ids as two separate lists;
 * nothing pairs them element by element or checks their lengths.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class OrgChannelInsertRequest implements IBaseModel<OrgChannelInsertRequest> {
    private List<String> channelCodes;
    private List<Long> orgIds;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }
}
