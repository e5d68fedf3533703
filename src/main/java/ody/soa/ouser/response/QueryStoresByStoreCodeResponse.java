/*
 * Describes one store by its id, code, name, owning merchant id and a status. It has no logic
 * beyond getters and setters.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryStoresByStoreCodeResponse implements IBaseModel<QueryStoresByStoreCodeResponse> {
    private Long storeId;
    private String storeCode;
    private String storeName;
    private Long merchantId;
    /**
     * Status is a String, not an enum or number, so any value the producer sends is kept
     * unchanged.
     */
    private String storeStatus;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }
}
