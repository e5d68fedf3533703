/*
 * Carries one domain record's values between layers: an id, a cookie domain, an access domain, a
 * channel code and mode, a platform flag, a terminal platform id and a label. Each field is read
 * and written only through its own getter and setter, with no checks or defaults, so any of them
 * may be null.
 */
package com.calvatro.user.model.dto.output;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM derives one from the
 * class shape, and adding, removing or renaming fields changes it.
 */
public class DomainInfoOutDTO implements Serializable {
    private Long id;

    /**
     * cookie域名
     */
    private String cookieDomainUrl;

    /**
     * 访问域名
     */
    private String accessDomainUrl;

    /**
     * 页面生成使用的域名标识
     */
    private String businessChannelCode;

    /**
     * 渠道terminalcode
     */
    private String channelMode;

    /**
     * 是否是平台对应域名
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

    /**
     * Returns the flag as a nullable Integer rather than a boolean, so callers must handle null
     * before unboxing or comparing it.
     */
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
