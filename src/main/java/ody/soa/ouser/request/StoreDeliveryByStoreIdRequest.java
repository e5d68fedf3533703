/*
 * Carries one boxed orgId, null until set; the setter accepts any long value, including zero or
 * negative.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreDeliveryByStoreIdRequest implements IBaseModel<StoreDeliveryByStoreIdRequest> {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
