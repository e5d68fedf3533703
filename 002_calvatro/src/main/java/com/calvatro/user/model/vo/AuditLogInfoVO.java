/*
 * Holds one audit record's merchant id, audit type, auditor id, remarks, business status and audit
 * status as plain fields with getters and setters. It adds no checks or conversions.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

/**
 * The class takes any shared fields from BaseVO and defines only the six fields below.
 */
public class AuditLogInfoVO extends BaseVO {

    //商户id
    private Long orgId;

    //审核类型
    private Long auditType;

    //审核人
    private Long auditUserId;

    //备注
    private String remarks;

    // 业务状态
    private String businessStatus;

    /**
     * The audit status is a free string kept beside the business status, and the class constrains
     * neither value.
     */
    private String auditStatus;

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getAuditType() {
        return auditType;
    }

    public void setAuditType(Long auditType) {
        this.auditType = auditType;
    }

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
