/*
 * Pairs a store with its merchant through merchantId, storeId and storeCode, plus a sysSource
 * string; it is a plain bean with no checks, so every field may be null.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreIdListResponse implements IBaseModel<StoreQueryStoreIdListResponse> {
    private Long merchantId;
    private String storeCode;
    private Long storeId;
    /**
     * Free-form String; the class does not restrict which values it may hold.
     */
    private String sysSource;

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

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }
}
