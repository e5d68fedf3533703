/*
 * Extends BaseVO with a single audit status that the getter and setter store and return unchanged.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class OrgCertificateVO extends BaseVO {
    /**
     * Boxed Integer, so the status is null until set, and the setter accepts any value, including
     * null.
     */
    private Integer auditStatus;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }
}
