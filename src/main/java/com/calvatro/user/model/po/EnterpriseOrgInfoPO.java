/*
 * Places an organisation in an enterprise hierarchy by its level and parent enterprise id; the
 * bean does not extend BasePO and computes nothing from level.
 */
package com.calvatro.user.model.po;

public class EnterpriseOrgInfoPO {
    private Integer level;
    private Long orgId;
    private Long parentEnterpriseId;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getParentEnterpriseId() {
        return parentEnterpriseId;
    }

    public void setParentEnterpriseId(Long parentEnterpriseId) {
        this.parentEnterpriseId = parentEnterpriseId;
    }
}
