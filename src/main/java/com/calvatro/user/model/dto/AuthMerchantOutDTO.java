/*
 * Output describing a merchant by its type code and type name, with its channels given twice: as
 * bare codes and as full ChannelInfoOutDTO entries. Unlike AuthMerchantDTO it carries a type name
 * and channel details but no business status.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class AuthMerchantOutDTO {
    private String merchantName;
    /**
     * channelCodes and channelInfoList are set separately, and nothing here keeps them consistent
     * with each other.
     */
    private List<String> channelCodes;
    /**
     * A label for merchantType, filled separately from it.
     */
    private String merchantTypeName;
    private List<ChannelInfoOutDTO> channelInfoList;
    private String merchantCode;
    private Long merchantId;
    private String merchantType;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getMerchantTypeName() {
        return merchantTypeName;
    }

    public void setMerchantTypeName(String merchantTypeName) {
        this.merchantTypeName = merchantTypeName;
    }

    public List<ChannelInfoOutDTO> getChannelInfoList() {
        return channelInfoList;
    }

    public void setChannelInfoList(List<ChannelInfoOutDTO> channelInfoList) {
        this.channelInfoList = channelInfoList;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }
}
