/*
 * Names a channel and an organization for a resubmission. It has just two nullable fields with
 * plain accessors and does not check that either one is set.
 */
package com.calvatro.user.model.dto;

public class OrgChannelAuditReSubmitDTO {
    private String channelCode;
    private Long orgId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
