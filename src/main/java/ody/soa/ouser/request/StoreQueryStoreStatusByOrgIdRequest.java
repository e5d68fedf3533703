/*
 * Carries a list of org ids under the singular name orgId; the list is stored and returned by
 * reference.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreStatusByOrgIdRequest implements IBaseModel<StoreQueryStoreStatusByOrgIdRequest> {
    private List<Long> orgId;

    public List<Long> getOrgId() {
        return orgId;
    }

    public void setOrgId(List<Long> orgId) {
        this.orgId = orgId;
    }
}
