/*
 * Extends BaseVO with the audit state of one organisation: an availability flag, the auditor's
 * name, status and time, and the organisation's code, name and id. Every accessor stores or
 * returns its value without conversion or checks.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.util.Date;

public class OrgChannelAuditVO extends BaseVO {
    private Integer isAvailable;
    private String auditName;
    private Integer auditStatus;
    /**
     * The Date is kept by reference, so a caller that later changes the Date it passed in also
     * changes what getAuditTime returns.
     */
    private Date auditTime;
    /**
     * orgCode, orgName and orgId are set independently, and the class does not keep them
     * consistent with one another.
     */
    private String orgCode;
    private String orgName;
    private Long orgId;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
