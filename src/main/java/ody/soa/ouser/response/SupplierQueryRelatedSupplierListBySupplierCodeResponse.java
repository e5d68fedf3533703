/*
 * Describes one supplier record: its id, code and name, currency code, the merchant it belongs to
 * and an inner organization given by id, code and name. The merchant and inner organization each
 * come as an id/code/name triple that the class stores separately, so nothing keeps id, code and
 * name in agreement. Every field may be null and the getters return values unchanged.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class SupplierQueryRelatedSupplierListBySupplierCodeResponse implements IBaseModel<SupplierQueryRelatedSupplierListBySupplierCodeResponse> {

    private Long id;

    private String supplierCode;

    private String supplierName;

    /**
     * Currency is a free String; the class does not check it against any code list.
     */
    private String currencyCode;

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    /**
     * Unlike the supplier list response, which marks inner merchants with an isInnerMerchant flag,
     * this class names the inner organization directly through these three fields.
     */
    private Long innerOrgId;

    private String innerOrgCode;

    private String innerOrgName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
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

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getInnerOrgId() {
        return innerOrgId;
    }

    public void setInnerOrgId(Long innerOrgId) {
        this.innerOrgId = innerOrgId;
    }

    public String getInnerOrgCode() {
        return innerOrgCode;
    }

    public void setInnerOrgCode(String innerOrgCode) {
        this.innerOrgCode = innerOrgCode;
    }

    public String getInnerOrgName() {
        return innerOrgName;
    }

    public void setInnerOrgName(String innerOrgName) {
        this.innerOrgName = innerOrgName;
    }
}
