/*
 * Holds one certificate record of an organization: certificate name, number and type; the owning
 * organization by ID, code and name; a validity period with begin and end dates and a period type;
 * two file URL fields; an audit status; and a private flag. Every value is stored exactly as set,
 * and the class itself does not relate periodBegin to periodEnd.
 */
package ody.soa.ouser.response;

import java.util.Date;

import ody.soa.util.IBaseModel;

public class OrgCertificateWarmingResponse implements IBaseModel<OrgCertificateWarmingResponse> {
    /**
     * An Integer here, whereas the organization-by-code response in this package keeps auditStatus
     * as a String, so copying between them needs a conversion.
     */
    private Integer auditStatus;
    private String certificateName;
    private String certificateNo;
    private String certificateType;
    private Long id;
    private String orgCode;
    private Long orgId;
    private String orgName;
    /**
     * java.util.Date is mutable and both accessors pass the same object in and out, so changing a
     * Date after setting it, or one taken from the getter, also changes this record.
     */
    private Date periodBegin;
    private Date periodEnd;
    private Integer periodType;
    /**
     * completeFileUrl and fileUrl are independent fields; setting one leaves the other untouched.
     */
    private String completeFileUrl;
    private String fileUrl;
    /**
     * An Integer flag that is null when never set, so unboxing it to int throws.
     */
    private Integer isPrivate;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getCompleteFileUrl() {
        return completeFileUrl;
    }

    public void setCompleteFileUrl(String completeFileUrl) {
        this.completeFileUrl = completeFileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }
}
