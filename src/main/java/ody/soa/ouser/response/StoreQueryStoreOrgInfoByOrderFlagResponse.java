/*
 * Pairs an order flag string with an organization id, one pair per instance; both are nullable and
 * set independently.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgInfoByOrderFlagResponse implements IBaseModel<StoreQueryStoreOrgInfoByOrderFlagResponse> {
    /**
     * Held as a String rather than a number.
     */
    private String orderFlag;
    private Long orgId;

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
