/*
 * Input object carrying merchant, channel, store and company criteria, with paging settings
 * inherited from Pagination. Jackson's ignoreUnknown setting drops JSON properties that have no
 * matching field, so callers can send extra keys without a deserialization error. Every field is a
 * wrapper type or a String, so an omitted criterion stays null rather than taking a default value.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Extending Pagination makes the paging fields part of the same JSON body as the criteria declared
 * below.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreOrgChannelInDTO extends Pagination implements Serializable {
    /**
     * 商家ID
     */
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    /**
     * 商家code
     */
    @ApiModelProperty(value = "商家code")
    private String merchantCode;

    /**
     * 渠道code
     */
    @ApiModelProperty(value = "渠道code")
    private String channelCode;

    /**
     * 店铺ID
     */
    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    /**
     * 公司ID
     */
    @ApiModelProperty(value = "公司ID")
    private Long companyId;

    /**
     * 需要过滤渠道code
     */
    @ApiModelProperty(value = "需要过滤渠道code")
    private String filterChannelCode;

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    /**
     * Holds a channel code kept apart from channelCode; nothing in this class relates the two, so
     * any filtering it drives happens in the code that reads it.
     */
    public String getFilterChannelCode() {
        return filterChannelCode;
    }

    public void setFilterChannelCode(String filterChannelCode) {
        this.filterChannelCode = filterChannelCode;
    }

    @Override
    public String toString() {
        return "StoreOrgChannelInDTO{" +
                ", merchantId=" + merchantId +
                ", merchantCode='" + merchantCode + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", storeId=" + storeId +
                ", companyId=" + companyId +
                '}';
    }
}
