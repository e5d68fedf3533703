/*
 * Combines a user id, a merchant id and a store id into one request body. All three are nullable
 * Longs stored without checks, so any subset of them may be set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeQueryUserMerchantPositionRequest implements IBaseModel<EmployeeQueryUserMerchantPositionRequest> {
    private Long userId;
    private Long merchantId;
    private Long storeId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
}
