/*
 * Pairs an orgId with a merchantId for an order return setting query; both are boxed Longs that
 * stay null when not set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryOrderReturnSettingRequest implements IBaseModel<StoreQueryOrderReturnSettingRequest> {

    private Long orgId;

    private Long merchantId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
