/*
 * Serializable, Swagger-documented holder for one domain configuration: the owning company and
 * merchant, the cookie and access domain URLs, the business channel with its name and mode, a
 * platform flag, the business and terminal platform identifiers, and a label. Fields are set and
 * read through plain accessors with no checks or conversion.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class DomainInfoCMSDTO implements Serializable{

    /**
     * This fixed serialization id is compared instead of a computed hash, so adding fields does
     * not break reading earlier streams, while changing the number makes those streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3486783338278867462L;

    @ApiModelProperty("ID")
    private Long id;
    @ApiModelProperty("公司ID")
    private Long companyId;
    @ApiModelProperty("商家ID")
    private Long merchantId;
    @ApiModelProperty("cookieDomain路径")
    private String cookieDomainUrl;
    @ApiModelProperty("accessDomain路径")
    private String accessDomainUrl;
    /**
     * The channel code is free text and the listed channels are not checked; channelName and
     * channelMode are stored separately from it, so they need not agree.
     */
    @ApiModelProperty("渠道(中台、B2C、B2B，O+O、ERP、京东B2C)")
    private String businessChannelCode;
    @ApiModelProperty("渠道名称")
    private String channelName;
    @ApiModelProperty("渠道模式")
    private String channelMode;
    /**
     * This Integer flag has no documented codes and is independent of businessPlatformId.
     */
    @ApiModelProperty("是否是平台")
    private Integer isPlatform;
    @ApiModelProperty("平台(平台运营、商家运营、门店运营、会员、地推平台、拣货员平台)")
    private Integer businessPlatformId;
    @ApiModelProperty("终端平台(H5、PC、IOS、android)")
    private Integer terminalPlatformId;
    /**
     * The property name is lable as spelled, and getLable and setLable follow it, so serialized
     * output uses that key.
     */
    @ApiModelProperty("标签")
    private String lable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(Integer isPlatform) {
        this.isPlatform = isPlatform;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getBusinessPlatformId() {
        return businessPlatformId;
    }

    public void setBusinessPlatformId(Integer businessPlatformId) {
        this.businessPlatformId = businessPlatformId;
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
