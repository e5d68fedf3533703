/*
 * Holds a list of channel codes, an audit status and an organisation id, each starting null and
 * stored or returned unchanged by its accessor.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class OrgChannelAuditDetailQueryVO {
    /**
     * The list is held by reference, so later changes to the caller's list show through the
     * getter.
     */
    private List<String> channelCodes;
    private Integer auditStatus;
    private Long orgId;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
