/*
 * Pairs an organization id with a count. The count is a boxed Integer, so null stays distinct from
 * zero.
 */
package com.calvatro.user.model.dto;

public class OrgCountDTO {
    private Integer count;
    private Long orgId;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
