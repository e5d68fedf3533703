/*
 * Carries the fields for adding an address to a merchant organisation: the owning org, location
 * codes, contact details, a second-language address line and markers. Unlike
 * MerchantOrgAddressUpdateRequestVO, it has no id field. Setters store values as given, and no
 * field is checked here.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgAddressAddRequestVO {
    private Integer addressType;
    /**
     * The province, city and region codes are Long values with no names beside them.
     * MerchantOrgAddressResultVO holds cityCode as a String, so mapping between the two needs a
     * conversion for that field.
     */
    private Long cityCode;
    private String contactPerson;
    private String contactTelephone;
    private String detailAddress;
    /**
     * Second-language variant of detailAddress. The two are independent, and either can be null.
     */
    private String detailAddressLan2;
    /**
     * isDefault is an Integer marker whose values are not interpreted here. Nothing in this class
     * stops several addresses for one org from being marked default.
     */
    private Integer isDefault;
    private Long orgId;
    /**
     * postCode is a String, so leading zeros are kept as written.
     */
    private String postCode;
    private Long provinceCode;
    private Long regionCode;
    private String remark;

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
        this.addressType = addressType;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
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

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
