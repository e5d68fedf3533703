/*
 * Mutable record of one certificate held by an organisation: its type, number, name, file url,
 * validity period, audit link and status, and business and practice details. It extends BasePO and
 * adds only accessors, each returning or assigning a field directly, so no field is validated or
 * derived from another. Every field is a wrapper or reference type and may be null.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class OrgCertificatePO extends BasePO {
    private String certificateName;
    private String description;
    /**
     * isPrivate, allowPrescription and isAvailable are Integer flags rather than booleans, so null
     * is distinct from any set value, and no values are enforced.
     */
    private Integer isPrivate;
    /**
     * periodBegin and periodEnd are independent Dates that nothing orders, and periodType is a
     * separate Integer that this class never checks against them.
     */
    private Date periodBegin;
    private Date periodEnd;
    private Integer periodType;
    private Integer allowPrescription;
    /**
     * auditId is a bare Long, and nothing here checks that it names an existing audit or agrees
     * with auditStatus.
     */
    private Long auditId;
    private Integer auditStatus;
    private String businessCategory;
    private String businessMethod;
    private String businessScope;
    private String businessType;
    private String certificateNo;
    /**
     * certificateType is a String, the same type as in OrgCertificateTypeConfigPO and
     * OrgCertificateAuditTypeLogPO, so values can be matched across them directly.
     */
    private String certificateType;
    /**
     * fileUrl is stored as given, with no URL parsing or format check.
     */
    private String fileUrl;
    private Integer isAvailable;
    private Long orgId;
    /**
     * The three practice fields are free Strings, and no link between them is enforced.
     */
    private String practiceArea;
    private String practiceType;
    private String practiceUnit;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Date getPeriodBegin() {
        // Returns the stored Date itself rather than a copy, so changes made through it alter this
        // certificate. setPeriodBegin and setPeriodEnd likewise keep the caller's reference.
        return periodBegin;
    }

    public void setPeriodBegin(Date periodBegin) {
        this.periodBegin = periodBegin;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public Long getAuditId() {
        return auditId;
    }

    public void setAuditId(Long auditId) {
        this.auditId = auditId;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public String getBusinessMethod() {
        return businessMethod;
    }

    public void setBusinessMethod(String businessMethod) {
        this.businessMethod = businessMethod;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getPracticeArea() {
        return practiceArea;
    }

    public void setPracticeArea(String practiceArea) {
        this.practiceArea = practiceArea;
    }

    public String getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(String practiceType) {
        this.practiceType = practiceType;
    }

    public String getPracticeUnit() {
        return practiceUnit;
    }

    public void setPracticeUnit(String practiceUnit) {
        this.practiceUnit = practiceUnit;
    }
}
