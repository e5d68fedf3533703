/*
 * Describes one supplier in a list: id, code, name and currency code, the owning merchant's id,
 * code and name, and an isInnerMerchant flag. Fields are boxed types or Strings with no defaults,
 * so unset values read as null.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class SupplierQuerySupplierListResponse implements IBaseModel<SupplierQuerySupplierListResponse> {
    private String currencyCode;
    private Long id;
    /**
     * Integer rather than boolean, so it can hold null or codes beyond two values; because the
     * getter is getIsInnerMerchant, bean introspection names the property isInnerMerchant.
     */
    private Integer isInnerMerchant;
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    /**
     * Set separately from id; nothing here checks the two against each other.
     */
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

    public Integer getIsInnerMerchant() {
        return isInnerMerchant;
    }

    public void setIsInnerMerchant(Integer isInnerMerchant) {
        this.isInnerMerchant = isInnerMerchant;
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
