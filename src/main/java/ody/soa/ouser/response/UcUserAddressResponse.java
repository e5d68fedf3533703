/*
 * Holds one user address record as a flat response model: ids, contact fields, a four-level
 * division given as code and name pairs (province, city, region, street), free-text address lines,
 * a default flag, coordinates with a distance, a fence flag and an update time. Every field is a
 * boxed or reference type with a plain getter and setter, so a field left unset reads back as null
 * rather than zero or false. No setter validates or derives anything; each value is stored exactly
 * as passed.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UcUserAddressResponse implements IBaseModel<UcUserAddressResponse> {
    private Long id;
    private Long userId;
    private String channelCode;
    private String userName;
    /**
     * Integer code rather than an enum; no value mapping is defined here, and null means not
     * provided.
     */
    private Integer sex;
    private String mobile;
    /**
     * Each division level keeps a code and a name side by side; nothing here keeps the pair
     * consistent, so a caller setting one should set its partner.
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
     * Two separate address strings are kept; neither is built from the other or from the division
     * names.
     */
    private String detailAddress;
    private String exactAddress;
    private String addressLabel;
    private Integer isDefault;
    /**
     * Coordinates are boxed Doubles, so a missing position is null; unboxing into double
     * arithmetic without a null check throws NullPointerException.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Stored as given and never computed from longitude or latitude in this class.
     */
    private Double distance;
    /**
     * Three-state Boolean: true, false, or null when unset; using it directly in an if condition
     * throws on null.
     */
    private Boolean inElectricFence;
    /**
     * java.util.Date is mutable and the setter keeps the caller's reference, so changing that Date
     * afterwards changes this field too.
     */
    private Date updateTime;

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
