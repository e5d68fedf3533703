/*
 * Mutable link of an organisation to a channel code, with the organisation's type and a status,
 * extending BasePO with plain accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgChannelPO extends BasePO {
    private String channelCode;
    private Long orgId;
    /**
     * orgType and status are Strings here, while SalesmanPO holds orgType as an Integer, so moving
     * values between them needs a conversion.
     */
    private String orgType;
    private String status;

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

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
