/*
 * Records one audit log entry for an organisation's certificate: the audit status, the certificate
 * type, the creation time, the submitter's name and mobile, and a remark. Each field is set
 * independently and starts null.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class OrgCertificateAuditLogVO {
    private Integer auditStatus;
    private String certificateType;
    /**
     * createTime is a java.util.Date stored and returned by reference, so changing the Date after
     * setting it also changes this entry.
     */
    private Date createTime;
    private Long id;
    /**
     * isAvailable is an Integer marker whose values this class does not interpret.
     */
    private Integer isAvailable;
    private Long orgId;
    private String remark;
    /**
     * submitterMobile and submitterName are plain strings kept as given. Nothing here links them
     * to an account.
     */
    private String submitterMobile;
    private String submitterName;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
