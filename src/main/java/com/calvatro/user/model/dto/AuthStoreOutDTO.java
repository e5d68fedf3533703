/*
 * Mutable result holder describing one store: its identity, merchant and warehouse ids, address
 * and coordinates, business state and time, type details, a logo URL and its channels. Every field
 * is a boxed or reference type, so any value the producer leaves out reads as null. Each accessor
 * pair only reads or replaces its own field.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class AuthStoreOutDTO {
    /**
     * Boxed Integer, so an absent business state is null; a caller that unboxes it to int without
     * a null check gets a NullPointerException.
     */
    private Integer businessState;
    private String detailAddress;
    private Long merchantId;
    private String storeCode;
    private String storeName;
    private String businessTime;
    /**
     * Channels are held twice, as plain code strings here and as ChannelInfoOutDTO objects in
     * channelInfoList, and no code in this class keeps the two lists in step.
     */
    private List<String> channelCodes;
    /**
     * Latitude and longitude are separate Strings, unlike the single longitudeAndLatitude string
     * on AuthStoreInDTO, and neither is parsed or range-checked here.
     */
    private String latitude;
    private String longitude;
    private String storeTypeName;
    private Long warehouseId;
    private String warehouseName;
    private List<ChannelInfoOutDTO> channelInfoList;
    private String logoUrl;
    private Long storeId;
    private String storeType;
    /**
     * The Integer type and the String storeType and storeTypeName are independent fields; setting
     * one leaves the others unchanged.
     */
    private Integer type;

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public List<ChannelInfoOutDTO> getChannelInfoList() {
        return channelInfoList;
    }

    /**
     * The setter stores the given list reference itself, so later edits to that list show through
     * getChannelInfoList.
     */
    public void setChannelInfoList(List<ChannelInfoOutDTO> channelInfoList) {
        this.channelInfoList = channelInfoList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
