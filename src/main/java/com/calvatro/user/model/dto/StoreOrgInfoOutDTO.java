/*
 * Holds one store's full record for output: identity and codes, the owning merchant and company,
 * channel data, contact details, address and region codes, coordinates, business hours and state,
 * delivery values, two item lists and a nested list of geometric points. It has no logic; every
 * setter stores the given value or reference unchanged and every getter returns it. Several values
 * sit side by side in two forms, such as channelCode and chChannelCode, businessEndTime and
 * businessEndTimestamp, or nowTime and nowTimeStr, and nothing here keeps each pair in step.
 */
package com.calvatro.user.model.dto;

import java.awt.geom.Point2D;
import java.util.Date;
import java.util.List;

public class StoreOrgInfoOutDTO {
    /**
     * The ch-prefixed fields are separate from channelCode and channelInfoList below; setting one
     * does not fill in the other.
     */
    private String chChannelCode;
    private String chChannelMode;
    private String chChannelName;
    private Long chOrgId;
    private Long companyId;
    private String contactName;
    private String merchantCode;
    /**
     * storeStatus and storeType are Strings here, whereas StoreOrgInfoInDTO filters on storeStatus
     * as an Integer.
     */
    private String storeStatus;
    private String storeType;
    private String thirdStoreCode;
    /**
     * Two-level list of java.awt.geom Point2D.Double values, each holding x and y as doubles: the
     * outer list holds groups and each inner list holds points in order. For example, two groups
     * of three points give an outer size of 2 and inner sizes of 3. Nothing checks these sizes,
     * and either level may be null or empty.
     */
    private List<List<Point2D.Double>> pointList;
    /**
     * channelCodesStr is a single String alongside channelCode and channelInfoList; no code here
     * splits it into parts or builds it from them.
     */
    private String channelCodesStr;
    /**
     * cityCode, provinceCode and regionCode are Strings here, while StoreThirdInfoInDTO holds the
     * same names as Long. Converting between them needs parsing, and Long.parseLong("007") gives
     * 7, so any leading zeros are lost.
     */
    private String cityCode;
    private String contactsMobile;
    /**
     * nowTimeStr and nowTime are stored separately, and neither setter updates the other.
     */
    private String nowTimeStr;
    private String provinceCode;
    private String regionCode;
    /**
     * businessEndTime is a String and businessEndTimestamp is a Long; each is set on its own, so
     * the two can disagree.
     */
    private String businessEndTime;
    private Long businessEndTimestamp;
    /**
     * businessItemsList and distributionItemsOutDTOList share the element type
     * DistributionItemsOutDTO but are separate lists that are set independently.
     */
    private List<DistributionItemsOutDTO> businessItemsList;
    private String businessStartTime;
    /**
     * businessState is an Integer here and a String in StoreThirdInfoInDTO.
     */
    private Integer businessState;
    private String channelCode;
    private List<ChannelInfoOutDTO> channelInfoList;
    private String contactInformation;
    private String csTekGroupId;
    private String delivery;
    /**
     * Date is mutable and the getter returns the stored instance, so a caller that changes the
     * returned Date also changes this object's value.
     */
    private Date deliveryTime;
    private String detailAddress;
    private String detailAddressLan2;
    private List<DistributionItemsOutDTO> distributionItemsOutDTOList;
    /**
     * favoriteNum is a boxed Integer, so it reads back as null, not 0, when it was never set.
     */
    private Integer favoriteNum;
    /**
     * latitude and longitude are Strings here, unlike the BigDecimal fields of
     * StoreThirdInfoInDTO. new BigDecimal(latitude) throws NumberFormatException on a non-numeric
     * string and NullPointerException on null.
     */
    private String latitude;
    private String logoUrl;
    private String longitude;
    private Long merchantId;
    private String merchantName;
    private Long nowTime;
    private String storeCode;
    private Long storeId;
    private String storeName;
    private String storeNameLan2;

    public String getChChannelCode() {
        return chChannelCode;
    }

    public void setChChannelCode(String chChannelCode) {
        this.chChannelCode = chChannelCode;
    }

    public String getChChannelMode() {
        return chChannelMode;
    }

    public void setChChannelMode(String chChannelMode) {
        this.chChannelMode = chChannelMode;
    }

    public String getChChannelName() {
        return chChannelName;
    }

    public void setChChannelName(String chChannelName) {
        this.chChannelName = chChannelName;
    }

    public Long getChOrgId() {
        return chOrgId;
    }

    public void setChOrgId(Long chOrgId) {
        this.chOrgId = chOrgId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    /**
     * Returns the stored outer list itself, so edits to it or to its inner lists are visible
     * through this object.
     */
    public List<List<Point2D.Double>> getPointList() {
        return pointList;
    }

    public void setPointList(List<List<Point2D.Double>> pointList) {
        this.pointList = pointList;
    }

    public String getChannelCodesStr() {
        return channelCodesStr;
    }

    public void setChannelCodesStr(String channelCodesStr) {
        this.channelCodesStr = channelCodesStr;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getNowTimeStr() {
        return nowTimeStr;
    }

    public void setNowTimeStr(String nowTimeStr) {
        this.nowTimeStr = nowTimeStr;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public Long getBusinessEndTimestamp() {
        return businessEndTimestamp;
    }

    public void setBusinessEndTimestamp(Long businessEndTimestamp) {
        this.businessEndTimestamp = businessEndTimestamp;
    }

    public List<DistributionItemsOutDTO> getBusinessItemsList() {
        return businessItemsList;
    }

    public void setBusinessItemsList(List<DistributionItemsOutDTO> businessItemsList) {
        this.businessItemsList = businessItemsList;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<ChannelInfoOutDTO> getChannelInfoList() {
        return channelInfoList;
    }

    public void setChannelInfoList(List<ChannelInfoOutDTO> channelInfoList) {
        this.channelInfoList = channelInfoList;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getCsTekGroupId() {
        return csTekGroupId;
    }

    public void setCsTekGroupId(String csTekGroupId) {
        this.csTekGroupId = csTekGroupId;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date also show
     * here.
     */
    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDetailAddressLan2() {
        return detailAddressLan2;
    }

    public void setDetailAddressLan2(String detailAddressLan2) {
        this.detailAddressLan2 = detailAddressLan2;
    }

    public List<DistributionItemsOutDTO> getDistributionItemsOutDTOList() {
        return distributionItemsOutDTOList;
    }

    public void setDistributionItemsOutDTOList(List<DistributionItemsOutDTO> distributionItemsOutDTOList) {
        this.distributionItemsOutDTOList = distributionItemsOutDTOList;
    }

    public Integer getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(Integer favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNameLan2() {
        return storeNameLan2;
    }

    public void setStoreNameLan2(String storeNameLan2) {
        this.storeNameLan2 = storeNameLan2;
    }
}
