/*
 * Mutable holder for a merchant organisation's settings and status: identifiers, audit and switch
 * codes, a business period, coordinates and a deposit amount. It adds no logic to BasePO. Getters
 * return fields as stored and setters assign without checks, so values pass in and out unchanged.
 * Every field is a wrapper or reference type and starts as null, so callers must treat null as
 * unset.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;
import java.util.Date;

public class MerchantOrgInfoPO extends BasePO {
    /**
     * Switch and status fields here are Integer codes with no range check, and
     * certificateAuditSwitch and certificateAuditStatus are separate fields, so setting one leaves
     * the other unchanged.
     */
    private Integer briefCodeSwitch;
    private Integer certificateAuditStatus;
    private Long accountingUnitId;
    private Integer allowPrescription;
    /**
     * auditStatus is a String while the other audit statuses in this class are Integer, so
     * comparing or copying between them needs a conversion.
     */
    private String auditStatus;
    /**
     * The two period dates are independent: no check keeps begin before end, and either may be
     * null.
     */
    private Date businessPeriodBegin;
    private Date businessPeriodEnd;
    private String businessStatus;
    private Integer certificateAuditSwitch;
    private String contactEmail;
    private Integer contraryAuditStatus;
    private Long enterpriseId;
    private String entryTermsId;
    /**
     * Coordinates are BigDecimal, so the caller's value and scale are kept exactly, and no range
     * such as -90 to 90 is enforced.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    private String mainDataId;
    private Integer medicalInsuranceStatus;
    private String merchantType;
    private String orgCode;
    /**
     * Both orgId and orgCode are kept, and nothing here keeps them consistent with each other.
     */
    private Long orgId;
    private String orgLevelCode;
    private Integer priceStrategy;
    /**
     * BigDecimal avoids binary rounding, so 0.10 stays 0.10 rather than becoming a nearby double,
     * and the sign is not checked.
     */
    private BigDecimal registeredDeposit;

    public Integer getBriefCodeSwitch() {
        return briefCodeSwitch;
    }

    public void setBriefCodeSwitch(Integer briefCodeSwitch) {
        this.briefCodeSwitch = briefCodeSwitch;
    }

    public Integer getCertificateAuditStatus() {
        return certificateAuditStatus;
    }

    public void setCertificateAuditStatus(Integer certificateAuditStatus) {
        this.certificateAuditStatus = certificateAuditStatus;
    }

    public Long getAccountingUnitId() {
        return accountingUnitId;
    }

    public void setAccountingUnitId(Long accountingUnitId) {
        this.accountingUnitId = accountingUnitId;
    }

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Returns the stored Date reference itself, so mutating it through setTime also changes this
     * object's value. The same holds for setBusinessPeriodBegin and for both end-date accessors.
     */
    public Date getBusinessPeriodBegin() {
        return businessPeriodBegin;
    }

    public void setBusinessPeriodBegin(Date businessPeriodBegin) {
        this.businessPeriodBegin = businessPeriodBegin;
    }

    public Date getBusinessPeriodEnd() {
        return businessPeriodEnd;
    }

    public void setBusinessPeriodEnd(Date businessPeriodEnd) {
        this.businessPeriodEnd = businessPeriodEnd;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Integer getCertificateAuditSwitch() {
        return certificateAuditSwitch;
    }

    public void setCertificateAuditSwitch(Integer certificateAuditSwitch) {
        this.certificateAuditSwitch = certificateAuditSwitch;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public Integer getContraryAuditStatus() {
        return contraryAuditStatus;
    }

    public void setContraryAuditStatus(Integer contraryAuditStatus) {
        this.contraryAuditStatus = contraryAuditStatus;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEntryTermsId() {
        return entryTermsId;
    }

    public void setEntryTermsId(String entryTermsId) {
        this.entryTermsId = entryTermsId;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public String getMainDataId() {
        return mainDataId;
    }

    public void setMainDataId(String mainDataId) {
        this.mainDataId = mainDataId;
    }

    public Integer getMedicalInsuranceStatus() {
        return medicalInsuranceStatus;
    }

    public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
        this.medicalInsuranceStatus = medicalInsuranceStatus;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgLevelCode() {
        return orgLevelCode;
    }

    public void setOrgLevelCode(String orgLevelCode) {
        this.orgLevelCode = orgLevelCode;
    }

    /**
     * priceStrategy is a bare Integer, and this class does not define which numbers are
     * meaningful.
     */
    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public BigDecimal getRegisteredDeposit() {
        return registeredDeposit;
    }

    public void setRegisteredDeposit(BigDecimal registeredDeposit) {
        this.registeredDeposit = registeredDeposit;
    }
}
