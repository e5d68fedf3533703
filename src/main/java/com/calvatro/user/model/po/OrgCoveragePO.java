/*
 * Mutable coverage record owned by an organisation; beyond what BasePO supplies, it holds only an
 * orgId and a description, and its accessors pass values through.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgCoveragePO extends BasePO {
    private String description;
    private Long orgId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
