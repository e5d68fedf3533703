/*
 * Describes one shipping address record. It holds the owner's user id, a name and mobile, and the
 * province, city, region and street, each as a code-and-name pair. It also holds coordinates, an
 * exact and a detail address, a channel code and a default marker. Every field is set and read
 * independently through its own getter and setter, so the class keeps no pair consistent.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class ShippingAddressGetAddressByUserIdAreaIdBatchResponse implements IBaseModel<ShippingAddressGetAddressByUserIdAreaIdBatchResponse> {
    /**
     * Record id of the address, separate from userId, which is held in its own field.
     */
    private Long id;
    private Long userId;
    private String userName;
    private String mobile;
    /**
     * Each area level stores its code and its name in separate fields. Setting one does not update
     * the other, so callers must set both.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String regionCode;
    private String regionName;
    private String streetCode;
    private String streetName;
    /**
     * Coordinates are boxed Double, so null marks a missing position. Other store models in this
     * package hold such values as BigDecimal or String instead.
     */
    private Double longitude;
    private Double latitude;
    /**
     * exactAddress and detailAddress are two separate fields, and nothing derives one from the
     * other.
     */
    private String exactAddress;
    /**
     * Channel code is free text with no check against any list of values.
     */
    private String channelCode;
    /**
     * Integer rather than boolean, so null is distinct from any flag value, and no value is
     * checked here.
     */
    private Integer isDefault;
    private String detailAddress;

    /**
     * detailAddress accessors sit first although the field is declared last; they behave like
     * every other pair.
     */
    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getExactAddress() {
        return exactAddress;
    }

    public void setExactAddress(String exactAddress) {
        this.exactAddress = exactAddress;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
