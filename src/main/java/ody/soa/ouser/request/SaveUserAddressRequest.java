/*
 * Collects the fields for saving a user address: contact name, sex and mobile, region codes,
 * free-text address lines, coordinates, a default marker, a store id and channel scope. Every
 * field is a boxed or reference type left null until its setter runs, and no setter checks or
 * converts its input. The channelCodes list is kept by reference, so later changes to the caller's
 * list show up in the request.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class SaveUserAddressRequest implements IBaseModel<SaveUserAddressRequest> {
    private String userName;
    private Integer sex;
    private String mobile;
    private String provinceCode;
    private String regionCode;
    private String streetCode;
    private String detailAddress;
    private String exactAddress;
    private String addressLabel;
    /**
     * Stored as Double, unlike the BigDecimal coordinates in the store request classes, so a value
     * such as 0.1 is held as the nearest binary double rather than exactly.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Integer, not Boolean: any int value can be set, and nothing here limits it to a pair of
     * values.
     */
    private Integer isDefault;
    private Long storeId;
    private Integer applyScope;
    /**
     * Set and returned as the same list instance; null and an empty list are both accepted.
     */
    private List<String> channelCodes;

    public Integer getApplyScope() {
        return applyScope;
    }

    public void setApplyScope(Integer applyScope) {
        this.applyScope = applyScope;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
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

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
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

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
