/*
 * Identifies a merchant by id, by code or by both. The class requires neither and does not check
 * that the two match.
 */
package com.calvatro.user.model.dto;

public class MerchantInDTO {
    private String merchantCode;
    private Long merchantId;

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
}
