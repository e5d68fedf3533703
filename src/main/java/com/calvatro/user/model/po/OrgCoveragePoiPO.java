/*
 * Plain mutable row that ties a poi String to an org coverage id and a company id.
 */
package com.calvatro.user.model.po;

/**
 * Does not extend BasePO, so it declares its own id field, and it defines no equals or hashCode,
 * so two instances compare by identity.
 */
public class OrgCoveragePoiPO {
    private Long companyId;
    private Long orgCoverageId;
    private Long id;
    private String poi;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOrgCoverageId() {
        return orgCoverageId;
    }

    public void setOrgCoverageId(Long orgCoverageId) {
        this.orgCoverageId = orgCoverageId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
