/*
 * Output object describing one store together with its merchant and channel: store id, primary and
 * second-language names, type id and type name, store code, merchant id, code and name, and
 * channel code. It only stores what its setters receive and returns it unchanged; no field is
 * derived from another. Jackson's ignoreUnknown setting lets it be read from JSON that has more
 * properties than these fields.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape and adding or removing a field changes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreOrgChannelOutDTO implements Serializable {
    /**
     * 店铺ID
     */
    private Long storeId;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 店铺二语名称
     */
    private String storeNameLan2;

    /**
     * 店铺类型ID
     */
    private String storeType;

    /**
     * Display name paired with storeType, which holds the type id as a String; the two are set
     * separately and nothing here keeps them consistent.
     */
    private String storeTypeName;

    /**
     * 店铺编码
     */
    private String storeCode;

    /**
     * 商家ID
     */
    private Long merchantId;

    /**
     * 商家code
     */
    private String merchantCode;

    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 渠道code
     */
    private String channelCode;

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * toString prints the other nine fields but not this one, so logged output shows only the
     * primary store name.
     */
    public String getStoreNameLan2() {
        return storeNameLan2;
    }

    public void setStoreNameLan2(String storeNameLan2) {
        this.storeNameLan2 = storeNameLan2;
    }

    @Override
    public String toString() {
        return "StoreOrgChannelOutDTO{" +
                "storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", storeType='" + storeType + '\'' +
                ", storeTypeName='" + storeTypeName + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", merchantId=" + merchantId +
                ", merchantCode='" + merchantCode + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", channelCode='" + channelCode + '\'' +
                '}';
    }
}
