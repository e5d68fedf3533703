/*
 * Holds an organization id together with the paging state inherited from Pagination, and has no
 * logic of its own.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

public class OrgCertificateAuditLogDTO extends Pagination {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
