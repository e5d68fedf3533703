/*
 * Carries settings tied to a request domain: channel code, head channel code, company id, cookie
 * domain and platform id. They are set and read without checks or defaults.
 */
package com.calvatro.user.client.model.dto;

public class DomainInfoDTO {
    private String channelCode;
    private Long companyId;
    private String cookieDomain;
    private String headChannelCode;
    /**
     * platformId is an Integer while companyId is a Long; both stay null until set.
     */
    private Integer platformId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }

    public String getHeadChannelCode() {
        return headChannelCode;
    }

    public void setHeadChannelCode(String headChannelCode) {
        this.headChannelCode = headChannelCode;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }
}
