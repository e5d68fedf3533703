/*
 * Carries a single merchantId as a boxed Long, null when unset, with no check on its value.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreInfoByMerchantIdRequest implements IBaseModel<StoreQueryStoreInfoByMerchantIdRequest> {
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
