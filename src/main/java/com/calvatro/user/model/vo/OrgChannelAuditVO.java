package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class OrgChannelAuditVO extends BaseVO {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
