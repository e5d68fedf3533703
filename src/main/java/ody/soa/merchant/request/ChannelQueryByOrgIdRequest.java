/*
 * Carries a list of org ids as a request model; the setter stores the given list without copying
 * it.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelQueryByOrgIdRequest implements IBaseModel<ChannelQueryByOrgIdRequest> {
    private List<Long> orgIds;

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }
}
