/*
 * A merchant summary with id, code, name, a merchant type String and an Integer price strategy.
 */
package com.calvatro.user.model.dto;

public class MerchantOrgOutDTO {
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    /**
     * A String here, while similar classifications elsewhere in this package, such as orgType, are
     * Integer codes.
     */
    private String merchantType;
    /**
     * An Integer code whose values this class does not interpret.
     */
    private Integer priceStrategy;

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

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }
}
