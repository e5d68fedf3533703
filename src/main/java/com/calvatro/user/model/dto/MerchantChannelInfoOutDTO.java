/*
 * A result row that links a merchant (id, code, name) with a channel (code, name) and a status
 * string.
 */
package com.calvatro.user.model.dto;

public class MerchantChannelInfoOutDTO {
    private String channelCode;
    private String channelName;
    private String merchantCode;
    /**
     * The merchant id and merchant code are separate fields, and nothing here checks that they
     * refer to the same merchant.
     */
    private Long merchantId;
    private String merchantName;
    /**
     * Status is free text here, unlike the Integer flags in other types of this package, so tests
     * against it are String comparisons.
     */
    private String status;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
