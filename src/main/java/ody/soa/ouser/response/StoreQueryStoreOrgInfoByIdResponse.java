/*
 * Gathers a store's full profile in one bean: identity (id, code, name), owning merchant, channel
 * codes, type and status, address with province/city/region codes and coordinates, contacts,
 * third-party code and business hours. Every setter stores its argument as given and every getter
 * returns it back, so the object carries data but enforces no relation between fields. Codes and
 * coordinates are Strings here, unlike the Long province and region codes in the store address
 * list response.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgInfoByIdResponse implements IBaseModel<StoreQueryStoreOrgInfoByIdResponse> {

    private Long storeId;

    private String storeCode;

    private String storeName;

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    /**
     * A single channel code, kept next to channelCodesStr; the class does not keep the two
     * consistent, so a caller must decide which one it reads.
     */
    private String channelCode;

    /**
     * Several channel codes packed into one String; no separator is defined in this class, so
     * splitting it relies on whatever the producer writes.
     */
    private String channelCodesStr;

    private String storeType;

    /**
     * storeStatus is a String while businessState below is an Integer; the two are independent
     * fields and neither is derived from the other.
     */
    private String storeStatus;

    private Integer businessState;

    private String detailAddress;

    /**
     * Region codes are Strings here, so converting to the Long codes of the address list response
     * needs a parse that can fail on non-numeric text.
     */
    private String provinceCode;

    private String cityCode;

    private String regionCode;

    /**
     * Coordinates arrive as text, so any numeric use must parse them and handle null or blank
     * values first.
     */
    private String longitude;

    private String latitude;

    private String logoUrl;

    private String contactName;

    /**
     * contactsMobile and contactInformation are separate fields; nothing fills one from the other.
     */
    private String contactsMobile;

    private String contactInformation;

    private String thirdStoreCode;

    /**
     * Business hours are plain Strings with no format fixed by this class, while deliveryTime
     * below is a Date.
     */
    private String businessStartTime;

    private String businessEndTime;

    /**
     * Stores the Date object passed in, and getDeliveryTime hands back that same object, so a
     * caller mutating it changes this response too.
     */
    private Date deliveryTime;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCodesStr() {
        return channelCodesStr;
    }

    public void setChannelCodesStr(String channelCodesStr) {
        this.channelCodesStr = channelCodesStr;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
