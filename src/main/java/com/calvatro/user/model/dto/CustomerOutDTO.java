/*
 * Result holder for one customer: its id, code, name and type, together with the owning merchant's
 * id and code and a status. Every field is boxed or a reference, so unset values read null.
 */
package com.calvatro.user.model.dto;

public class CustomerOutDTO {
    /**
     * Customer and merchant each appear as both a numeric id and a string code, and nothing here
     * keeps a pair consistent.
     */
    private Long customerId;
    private String customerCode;
    private String customerName;
    private String customerType;
    private Long merchantId;
    private String merchantCode;
    /**
     * status is an Integer, and unboxing it to int while null throws NullPointerException.
     */
    private Integer status;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
