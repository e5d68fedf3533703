/*
 * View of a user address: the same owner, contact, area hierarchy, address text, coordinates,
 * channel and default flag as UcUserAddressPO, plus a distance and an electric-fence flag. It has
 * no isAvailable or storeId field, so copying a PO into it drops those two values. Like the PO, it
 * is a plain bean with unchecked accessors.
 */
package com.calvatro.crm.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UcUserAddressVO extends BaseVO {
    /**
     * Label text held as a plain String, not as a reference to a label record.
     */
    private String addressLabel;
    private Integer sex;
    /**
     * Each area level is held as a code and a name; they are set separately and nothing here
     * checks that they match.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String regionCode;
    private String regionName;
    private String streetCode;
    private String streetName;
    private String userName;
    private String exactAddress;
    private String channelCode;
    private String detailAddress;
    /**
     * No unit or reference point is defined in this class; the value is null until whoever builds
     * the view sets it.
     */
    private Double distance;
    /**
     * Boxed Boolean with three states: true, false, or null if never set; use Boolean.TRUE.equals
     * to read it without unboxing a null.
     */
    private Boolean inElectricFence;
    /**
     * Integer flag, so null is possible here too.
     */
    private Integer isDefault;
    /**
     * Boxed coordinates; unboxing a null value into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String mobile;
    private Long userId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Boolean getInElectricFence() {
        return inElectricFence;
    }

    public void setInElectricFence(Boolean inElectricFence) {
        this.inElectricFence = inElectricFence;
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

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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
}
