/*
 * Plain mutable log entry for a certificate audit by type, holding the organisation id,
 * certificate type, audit status, availability, remark, and submitter name and mobile. Unlike most
 * classes in this package it does not extend BasePO, so it carries only these seven fields.
 */
package com.calvatro.user.model.po;

public class OrgCertificateAuditTypeLogPO {
    private String remark;
    /**
     * Integer here, matching OrgCertificatePO, so values can be copied between the two without
     * conversion.
     */
    private Integer auditStatus;
    private String certificateType;
    private Integer isAvailable;
    private Long orgId;
    /**
     * Submitter details are free Strings, and no format check is made on the mobile number.
     */
    private String submitterMobile;
    private String submitterName;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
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

    public String getSubmitterMobile() {
        return submitterMobile;
    }

    public void setSubmitterMobile(String submitterMobile) {
        this.submitterMobile = submitterMobile;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }
}
