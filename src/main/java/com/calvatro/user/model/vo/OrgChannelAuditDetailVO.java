/*
 * Extends BaseVO with channel-level audit data: a parent audit id, a channel code and name, an
 * audit status and an availability flag. Each field has a plain getter and setter with no checks.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class OrgChannelAuditDetailVO extends BaseVO {
    private Long orgChannelAuditId;
    /**
     * Code and name are set separately, and nothing keeps the name matching the code.
     */
    private String channelCode;
    private String channelName;
    /**
     * Integer status with no range check: any value, including null, is stored and returned as
     * given.
     */
    private Integer auditStatus;
    private Integer isAvailable;

    public Long getOrgChannelAuditId() {
        return orgChannelAuditId;
    }

    public void setOrgChannelAuditId(Long orgChannelAuditId) {
        this.orgChannelAuditId = orgChannelAuditId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
