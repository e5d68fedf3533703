/*
 * Pairs an organization id with a list of OrgCertificateAuditDTO entries, on top of the paging
 * state inherited from Pagination.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;
import java.util.List;

public class OrgCertificateAuditRequestDTO extends Pagination {
    /**
     * The getter returns the stored list itself, not a copy, so a caller that changes that list
     * also changes this request.
     */
    private List<OrgCertificateAuditDTO> auditList;
    private Long orgId;

    public List<OrgCertificateAuditDTO> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<OrgCertificateAuditDTO> auditList) {
        this.auditList = auditList;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
