/*
 * A request pairing a merchant id with a channel code string. Both are nullable and unchecked.
 */
package com.calvatro.user.model.dto;

public class MerchantShopInDTO {
    private String channelCode;
    private Long merchantId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
