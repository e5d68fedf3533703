/*
 * Persistent record of one user address: the owner, recipient name, sex and mobile, a province,
 * city, region and street hierarchy stored as code and name pairs, free-text and exact address
 * lines, coordinates, a store id, a channel code and two Integer flags. UserAddressVO extends it
 * to add an apply scope and a list of channel codes. All access goes through plain getters and
 * setters that do no checks or conversions.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UcUserAddressPO extends BasePO {
    /**
     * Integer flag, not a Boolean: null, 0, 1 or any other value can be stored, so readers must
     * decide how to treat null.
     */
    private Integer isAvailable;
    /**
     * Label text copied onto the address, held as a String rather than as a reference to a label
     * record.
     */
    private String addressLabel;
    /**
     * Sex as an Integer code; the codes are defined by callers.
     */
    private Integer sex;
    private String userName;
    private String exactAddress;
    /**
     * Each level of the area hierarchy is kept twice, as a code and as a name; the setters change
     * one without the other, so callers must set both to keep them in step.
     */
    private String regionName;
    private String channelCode;
    private String cityCode;
    private String cityName;
    private String detailAddress;
    /**
     * Integer flag for the default address; nothing here keeps a user to at most one default, so
     * that rule lies with whoever writes the records.
     */
    private Integer isDefault;
    /**
     * Boxed Double coordinates may be null; unboxing a null latitude or longitude into a double
     * throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String mobile;
    private String provinceCode;
    private String provinceName;
    private String regionCode;
    private Long storeId;
    private String streetCode;
    private String streetName;
    private Long userId;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExactAddress() {
        return exactAddress;
    }

    public void setExactAddress(String exactAddress) {
        this.exactAddress = exactAddress;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
