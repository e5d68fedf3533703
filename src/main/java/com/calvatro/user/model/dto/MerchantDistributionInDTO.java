/*
 * A request carrying a single merchant id, which is nullable and unchecked.
 */
package com.calvatro.user.model.dto;

public class MerchantDistributionInDTO {
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
