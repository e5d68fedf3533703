/*
 * Mutable header of an organisation's channel audit, holding a name, org id, Integer status, audit
 * time and availability flag, and extending BasePO with plain accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class OrgChannelAuditPO extends BasePO {
    private String auditName;
    private Long orgId;
    private Integer auditStatus;
    private Date auditTime;
    private Integer isAvailable;

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Returns the stored Date reference, not a copy, so callers that modify it change this audit's
     * time. The setter likewise keeps the caller's object.
     */
    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
