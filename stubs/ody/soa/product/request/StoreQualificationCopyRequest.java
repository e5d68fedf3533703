package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class StoreQualificationCopyRequest implements SoaSdkRequest<Object, Object>, IBaseModel<StoreQualificationCopyRequest> {
    private Long currentStoreId;
    private Long merchantId;
    private Long storeId;

    public Long getCurrentStoreId() {
        return currentStoreId;
    }

    public void setCurrentStoreId(Long currentStoreId) {
        this.currentStoreId = currentStoreId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @Override
    public String getClientMethod() {
        return "copyStoreQualification";
    }
}
