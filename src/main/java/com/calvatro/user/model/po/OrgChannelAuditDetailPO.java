/*
 * Mutable detail row for one channel within an organisation channel audit, holding the channel
 * code, audit status, availability and the parent audit id, with pass-through accessors over
 * BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgChannelAuditDetailPO extends BasePO {
    private Integer auditStatus;
    private String channelCode;
    private Integer isAvailable;
    /**
     * Stored as a bare Long, and nothing here checks that it matches an existing audit record or
     * that the channel code is unique under it.
     */
    private Long orgChannelAuditId;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getOrgChannelAuditId() {
        return orgChannelAuditId;
    }

    public void setOrgChannelAuditId(Long orgChannelAuditId) {
        this.orgChannelAuditId = orgChannelAuditId;
    }
}
