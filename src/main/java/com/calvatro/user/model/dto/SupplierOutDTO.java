/*
 * Holds one supplier for output: its id, code and name, currencyCode, the owning merchant's id,
 * code and name, and an inner organisation's id, code and name. Each field has a plain getter and
 * setter with no logic.
 */
package com.calvatro.user.model.dto;

public class SupplierOutDTO {
    /**
     * currencyCode is a free String, and nothing here checks it against a list of codes.
     */
    private String currencyCode;
    private Long id;
    /**
     * The innerOrg fields and the merchant fields form two separate id, code and name triples.
     * Nothing here ties one triple to the other, so each must be filled on its own.
     */
    private String innerOrgCode;
    private Long innerOrgId;
    private String innerOrgName;
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    private String supplierCode;
    private String supplierName;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInnerOrgCode() {
        return innerOrgCode;
    }

    public void setInnerOrgCode(String innerOrgCode) {
        this.innerOrgCode = innerOrgCode;
    }

    public Long getInnerOrgId() {
        return innerOrgId;
    }

    public void setInnerOrgId(Long innerOrgId) {
        this.innerOrgId = innerOrgId;
    }

    public String getInnerOrgName() {
        return innerOrgName;
    }

    public void setInnerOrgName(String innerOrgName) {
        this.innerOrgName = innerOrgName;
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

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
