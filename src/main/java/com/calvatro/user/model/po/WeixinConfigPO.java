/*
 * Carries one Weixin app configuration for a company: appId, name, type, redirectUri, state and
 * channelCode. It also carries currentPage and itemsPerPage, so the same bean serves both as a
 * record and as a paged query filter. No field is checked or defaulted here.
 */
package com.calvatro.user.model.po;

public class WeixinConfigPO {
    private Long companyId;
    private String name;
    /**
     * state and redirectUri are stored as plain strings; no URL form or encoding is checked.
     */
    private String state;
    private String appId;
    private String channelCode;
    /**
     * Paging fields stay null unless a caller sets them.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private String redirectUri;
    /**
     * type is a String here, unlike the Integer type codes of the other beans in this model.
     */
    private String type;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
