/*
 * Pairs a store id with a merchant's id and name. All three are set independently through plain
 * accessors, and nothing checks that they agree.
 */
package com.calvatro.user.model.vo;

public class StoreInfoVO {
    private Long storeId;
    private String merchantName;
    private Long merchantId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
