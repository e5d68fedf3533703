/*
 * Returns one stored merchant organisation address, combining the raw codes with province, city
 * and region names, contact data, coordinates and status markers. Each field is independent:
 * setting a code does not fill in its name, and the object computes nothing itself. Instances
 * start with every field null, so a consumer must treat a missing name or absent coordinate as
 * null rather than zero.
 */
package com.calvatro.user.model.vo;

import java.math.BigDecimal;

public class MerchantOrgAddressResultVO {
    private Integer addressType;
    private String cityName;
    /**
     * companyId, countryCode and orgType appear here but in neither address request type, so those
     * requests cannot supply them.
     */
    private Long companyId;
    private String contactPerson;
    private String contactTelephone;
    private String countryCode;
    private String detailAddressLan2;
    /**
     * isAvailable and isDefault are Integer markers with no meaning defined here. Null and each
     * numeric value stay distinct.
     */
    private Integer isAvailable;
    private Integer isDefault;
    private String orgType;
    private String postCode;
    private String provinceName;
    private String regionName;
    private String remark;
    /**
     * cityCode is a String here, while provinceCode and regionCode are Long. Both request types
     * carry cityCode as a Long, so copying between them needs an explicit conversion, e.g. Long
     * 3301 to the String "3301".
     */
    private String cityCode;
    private String detailAddress;
    private Long id;
    /**
     * Latitude and longitude use BigDecimal, so decimal places are kept exactly as set. The two
     * are not tied together, so one can be null while the other is present.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    private Long orgId;
    private Long provinceCode;
    private Long regionCode;

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
        this.addressType = addressType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDetailAddressLan2() {
        return detailAddressLan2;
    }

    public void setDetailAddressLan2(String detailAddressLan2) {
        this.detailAddressLan2 = detailAddressLan2;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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
}
