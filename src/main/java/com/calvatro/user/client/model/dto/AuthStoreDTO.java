/*
 * Describes one store an employee may act on, together with the id, code and name of its merchant.
 * AuthDetectUtil reads only storeId from these entries when it checks store access.
 */
package com.calvatro.user.client.model.dto;

public class AuthStoreDTO {
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    private String storeCode;
    private String storeName;
    /**
     * Status is a plain string, stored as given.
     */
    private String storeStatus;
    /**
     * A null storeId never matches in AuthDetectUtil, because the check calls equals on the
     * requested non-null id.
     */
    private Long storeId;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
