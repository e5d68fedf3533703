/*
 * Holds one domain configuration entry: an id, a cookie domain URL and an access domain URL, a
 * business channel code and channel mode, a platform flag, a terminal platform id and a label
 * string named lable. All fields are boxed types or strings with plain accessors, and the URLs are
 * never parsed.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class DomainGetDomainInfoListResponse implements IBaseModel<DomainGetDomainInfoListResponse> {
    private Long id;
    /**
     * Stored as a raw string; nothing here checks that it is a well-formed URL or that it relates
     * to accessDomainUrl.
     */
    private String cookieDomainUrl;
    private String accessDomainUrl;
    private String businessChannelCode;
    private String channelMode;
    /**
     * Numeric flag, not a Boolean, so null, zero and other values all stay distinct.
     */
    private Integer isPlatform;
    private Integer terminalPlatformId;
    private String lable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCookieDomainUrl() {
        return cookieDomainUrl;
    }

    public void setCookieDomainUrl(String cookieDomainUrl) {
        this.cookieDomainUrl = cookieDomainUrl;
    }

    public String getAccessDomainUrl() {
        return accessDomainUrl;
    }

    public void setAccessDomainUrl(String accessDomainUrl) {
        this.accessDomainUrl = accessDomainUrl;
    }

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public void setBusinessChannelCode(String businessChannelCode) {
        this.businessChannelCode = businessChannelCode;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public Integer getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(Integer isPlatform) {
        this.isPlatform = isPlatform;
    }

    public Integer getTerminalPlatformId() {
        return terminalPlatformId;
    }

    public void setTerminalPlatformId(Integer terminalPlatformId) {
        this.terminalPlatformId = terminalPlatformId;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
