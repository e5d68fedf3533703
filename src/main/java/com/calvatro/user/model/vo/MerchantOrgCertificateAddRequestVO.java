/*
 * Carries a certificate to add for a merchant organisation: name, number, type, file location,
 * privacy and audit markers, and a validity period. It also holds an id and an auditStatus beside
 * the input fields. Setters store values as given, and no field is checked.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class MerchantOrgCertificateAddRequestVO {
    private String certificateName;
    private Integer auditStatus;
    private String certificateNo;
    private String certificateType;
    private String description;
    /**
     * fileUrl is kept as a plain string with no format check.
     */
    private String fileUrl;
    private Long id;
    /**
     * isPrivate is an Integer marker whose values this class does not interpret.
     */
    private Integer isPrivate;
    private Long orgId;
    /**
     * periodBegin and periodEnd are java.util.Date objects stored by reference, so changing a Date
     * after passing it in also changes what this object returns. Nothing here checks that begin
     * comes before end.
     */
    private Date periodBegin;
    private Date periodEnd;
    /**
     * periodType is an Integer here but a String in MerchantOrgCertificateResultVO, so copying
     * between the two needs a conversion.
     */
    private Integer periodType;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Date getPeriodBegin() {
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
}
