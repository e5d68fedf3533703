/*
 * An org address: its own id and org id, default and type flags, a company id, then province, city
 * and region each as a Long code with a String name, plus free-text detail. The four-argument
 * constructor sets only orgId, id, isDefault and addressType, and leaves the company and all
 * location fields null.
 */
package com.calvatro.user.model.dto;

public class OrgAddressDTO {
    private Long id;
    private Long orgId;
    /**
     * isDefault and addressType are nullable Integer codes that this class does not interpret.
     */
    private Integer isDefault;
    private Integer addressType;
    private Long companyId;
    /**
     * Each level pairs a Long code with a String name. Nothing checks that a name belongs to its
     * code, or that the region lies within the city and the city within the province.
     */
    private Long provinceCode;
    private String provinceName;
    private Long cityCode;
    private String cityName;
    private Long regionCode;
    private String regionName;
    private String detailAddress;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
        this.addressType = addressType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Leaves every field null.
     */
    public OrgAddressDTO() {
    }

    /**
     * The parameter order is orgId then id, the reverse of the field order. Both are Long, so
     * swapped arguments compile without complaint. For example, new OrgAddressDTO(5L, 9L, 1, 2)
     * gives orgId 5 and id 9.
     */
    public OrgAddressDTO(Long orgId, Long id, Integer isDefault, Integer addressType) {
        this.orgId = orgId;
        this.id = id;
        this.isDefault = isDefault;
        this.addressType = addressType;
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

    /**
     * Free text, stored and returned without any check against the coded fields.
     */
    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
