/*
 * Mutable set of store lookup values: merchant id, store code, store id and store name, each read
 * and written through a plain getter and setter with no checks. The ids are boxed Long, so an
 * unset id stays null rather than becoming 0.
 */
package ody.soa.ouser.request.model;

public class StoreQueryConditionDTO {
    private Long merchantId;
    private String storeCode;
    private Long storeId;
    private String storeName;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
