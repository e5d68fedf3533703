/*
 * Carries the basic identity and status of a merchant looked up by code: id, code, name, type,
 * business status and audit status. All six fields are plain mutable properties with pass-through
 * getters and setters.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantGetInfoByCodeResponse implements IBaseModel<MerchantGetInfoByCodeResponse> {
    private Long merchantId;
    private String merchantCode;
    private String merchantName;
    /**
     * Type and both status fields are free Strings rather than enums, so any value the producer
     * sends is kept as is, including null.
     */
    private String merchantType;
    private String businessStatus;
    private String auditStatus;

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

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
