package com.calvatro.user.model.dto;

import java.util.List;

public class OrgCertificateAuditRequestDTO {
    private List<OrgCertificateAuditDTO> auditList;
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long orgId;

    public List<OrgCertificateAuditDTO> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<OrgCertificateAuditDTO> auditList) {
        this.auditList = auditList;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
