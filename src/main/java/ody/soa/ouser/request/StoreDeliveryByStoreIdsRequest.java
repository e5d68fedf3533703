/*
 * Carries a list of orgIds stored by reference; edits to the caller's list after setOrgIds are
 * visible through getOrgIds.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreDeliveryByStoreIdsRequest implements IBaseModel<StoreDeliveryByStoreIdsRequest> {
    private List<Long> orgIds;

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }
}
