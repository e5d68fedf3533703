/*
 * Holds one audit-reason configuration record as plain mutable state. Each private field is read
 * and written only through its matching getter and setter, with no validation, defaults or derived
 * values. These fields are added to whatever the class inherits from BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class AuditResonConfigPO extends BasePO {
    private String certificateType;
    /**
     * status and auditType are boxed Integers, so a value that was never set reads back as null
     * rather than 0, and callers that unbox must check for null first.
     */
    private Integer status;
    private Integer auditType;
    private String reason;
    /**
     * versionNo is only stored here; nothing in this class increments or compares it.
     */
    private Integer versionNo;
    /**
     * The Ip and Mac fields are kept separately for the creating and the updating side, and
     * setting one never touches the other.
     */
    private String createUserIp;
    private String createUserMac;
    private String updateUserIp;
    private String updateUserMac;

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAuditType() {
        return auditType;
    }

    public void setAuditType(Integer auditType) {
        this.auditType = auditType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public String getCreateUserIp() {
        return createUserIp;
    }

    public void setCreateUserIp(String createUserIp) {
        this.createUserIp = createUserIp;
    }

    public String getCreateUserMac() {
        return createUserMac;
    }

    public void setCreateUserMac(String createUserMac) {
        this.createUserMac = createUserMac;
    }

    public String getUpdateUserIp() {
        return updateUserIp;
    }

    public void setUpdateUserIp(String updateUserIp) {
        this.updateUserIp = updateUserIp;
    }

    public String getUpdateUserMac() {
        return updateUserMac;
    }

    public void setUpdateUserMac(String updateUserMac) {
        this.updateUserMac = updateUserMac;
    }
}
