/*
 * Mutable holder for three Long identifiers, storeId, channelId and merchantId, each read and
 * written only through its own getter and setter pair, with no checks.
 */
package com.calvatro.user.model.dto;

public class StoreInfoDTO {
    /**
     * All three fields are boxed Longs, so an identifier that was never set reads back as null
     * rather than zero and must be checked before it is unboxed.
     */
    private Long storeId;
    private Long channelId;
    private Long merchantId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
