/*
 * Holds one store record as input: identity (storeId, storeName, thirdStoreCode, thirdOrgCode,
 * merchantId), status strings, an address with province, city and region codes and BigDecimal
 * coordinates, contact details, priceCoefficient and systemSource. It also carries two nested
 * lists, StoreCalendarDTO entries and MerchantOrgAddressAddRequestVO addresses from the vo
 * package. It has no logic: setters store references as given and getters return them without
 * copying.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.vo.MerchantOrgAddressAddRequestVO;

import java.math.BigDecimal;
import java.util.List;

public class StoreThirdInfoInDTO {
    /**
     * businessState, storeStatus and storeType are Strings here, while StoreOrgInfoOutDTO keeps
     * businessState as an Integer, so moving the value across needs a conversion.
     */
    private String businessState;
    private String channelCode;
    /**
     * cityCode, provinceCode and regionCode are boxed Longs, while StoreOrgInfoOutDTO holds them
     * as Strings. A string with leading zeros parsed into these fields loses them, so "007"
     * becomes 7.
     */
    private Long cityCode;
    private String contactName;
    private String detailAddress;
    /**
     * BigDecimal keeps exact decimal digits, so a coordinate such as 22.543099 keeps all six
     * places instead of being rounded the way a double might be. Compare values with compareTo,
     * because equals also compares scale: 22.50 and 22.5 are not equal under equals.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    private Long merchantId;
    private String mobileNo;
    /**
     * priceCoefficient is a BigDecimal, so arithmetic must go through its methods, and multiply
     * adds the scales: 1.10 times 2.5 gives 2.750, with scale 2 plus 1 equal to 3.
     */
    private BigDecimal priceCoefficient;
    private Long provinceCode;
    private Long regionCode;
    /**
     * Both lists are stored by reference. A null list and an empty list stay different, and
     * nothing here checks for duplicate entries.
     */
    private List<StoreCalendarDTO> storeCalendarList;
    private Long storeId;
    private String storeName;
    /**
     * The element type MerchantOrgAddressAddRequestVO is the only reason for the vo import; this
     * class reads none of its fields.
     */
    private List<MerchantOrgAddressAddRequestVO> storeReturnAddressList;
    private String storeStatus;
    private String storeType;
    private String systemSource;
    private String thirdOrgCode;
    private String thirdStoreCode;

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Returns the caller's list itself, so edits made through it change this object.
     */
    public List<StoreCalendarDTO> getStoreCalendarList() {
        return storeCalendarList;
    }

    public void setStoreCalendarList(List<StoreCalendarDTO> storeCalendarList) {
        this.storeCalendarList = storeCalendarList;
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

    public List<MerchantOrgAddressAddRequestVO> getStoreReturnAddressList() {
        return storeReturnAddressList;
    }

    public void setStoreReturnAddressList(List<MerchantOrgAddressAddRequestVO> storeReturnAddressList) {
        this.storeReturnAddressList = storeReturnAddressList;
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

    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }
}
