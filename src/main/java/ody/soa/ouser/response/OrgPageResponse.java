package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class OrgPageResponse implements IBaseModel<OrgPageResponse> {
    private Integer orgCount;
    private Long orgId;
    private String orgType;

    public Integer getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(Integer orgCount) {
        this.orgCount = orgCount;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }
}
