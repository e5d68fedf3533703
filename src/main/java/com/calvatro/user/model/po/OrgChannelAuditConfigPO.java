/*
 * Mutable setting that pairs a channelCode String with an Integer isAvailable flag on top of
 * BasePO; the accessors store and return values unchanged, and either value may be null.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgChannelAuditConfigPO extends BasePO {
    private String channelCode;
    private Integer isAvailable;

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
}
