/*
 * Carries an edit to an existing merchant organisation address, identified by id, with the new
 * location, contact and marker values. Unlike the add request, it also holds province, city and
 * region names. It declares two paging fields, currentPage and itemsPerPage, directly instead of
 * extending Pagination. Nothing here checks that a name matches its code or that the paging values
 * are positive.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgAddressUpdateRequestVO {
    private Integer addressType;
    /**
     * cityCode is a Long here, matching the add request but not MerchantOrgAddressResultVO, which
     * stores it as a String.
     */
    private Long cityCode;
    private String cityName;
    private String contactPerson;
    private String contactTelephone;
    /**
     * currentPage and itemsPerPage are plain Integers with no defaults. A null means the caller
     * did not supply them, and this class derives no offset from them.
     */
    private Integer currentPage;
    private String detailAddress;
    private String detailAddressLan2;
    /**
     * id selects the address to change. It can still be null, since nothing in this class requires
     * it.
     */
    private Long id;
    /**
     * isDefault is an Integer marker whose values get no meaning here.
     */
    private Integer isDefault;
    private Integer itemsPerPage;
    private Long orgId;
    private String postCode;
    private Long provinceCode;
    private String provinceName;
    private Long regionCode;
    private String regionName;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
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
}
