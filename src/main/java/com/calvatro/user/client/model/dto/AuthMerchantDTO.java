/*
 * Describes one merchant an employee may act on: id, code, name, type, business status and a list
 * of channel codes. AuthDetectUtil compares only merchantId with the id being checked, so the
 * other fields play no part in permission checks.
 */
package com.calvatro.user.client.model.dto;

import java.util.List;

public class AuthMerchantDTO {
    /**
     * Status and type are plain strings, stored without any check on their values.
     */
    private String businessStatus;
    private String merchantCode;
    private String merchantName;
    private String merchantType;
    /**
     * The list is stored and returned by reference, so changes made through either side show in
     * this object.
     */
    private List<String> channelCodes;
    /**
     * A null merchantId never matches in AuthDetectUtil, which calls equals on the requested
     * non-null id.
     */
    private Long merchantId;

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
