package com.calvatro.user.model.vo;

public class SalesAreaOutVO {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
