/*
 * Associates a business channel code and an Integer platform id with a cookie domain URL on top of
 * BasePO, with no lookup in the class.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class DomainInfoPO extends BasePO {
    private String businessChannelCode;
    private Integer businessPlatformId;
    /**
     * cookieDomainUrl is stored as the raw string given; nothing here normalises or parses it.
     */
    private String cookieDomainUrl;

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public void setBusinessChannelCode(String businessChannelCode) {
        this.businessChannelCode = businessChannelCode;
    }

    public Integer getBusinessPlatformId() {
        return businessPlatformId;
    }

    public void setBusinessPlatformId(Integer businessPlatformId) {
        this.businessPlatformId = businessPlatformId;
    }

    public String getCookieDomainUrl() {
        return cookieDomainUrl;
    }

    public void setCookieDomainUrl(String cookieDomainUrl) {
        this.cookieDomainUrl = cookieDomainUrl;
    }
}
