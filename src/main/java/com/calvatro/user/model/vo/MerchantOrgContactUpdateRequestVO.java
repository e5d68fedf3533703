/*
 * Carries an edit to a merchant organisation contact, identified by id, with a name, mobile
 * number, location codes, a detailed address and a remark. Setters store what they receive, and no
 * field is required or checked here.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgContactUpdateRequestVO {
    private Long cityCode;
    /**
     * countryCode is a String, while the province, city and region codes are Long, as in the
     * address request types.
     */
    private String countryCode;
    private String detailAddress;
    private Long id;
    /**
     * mobileNo is a String, so leading zeros and a leading plus sign are kept.
     */
    private String mobileNo;
    private String name;
    private Long provinceCode;
    private Long regionCode;
    private String remark;

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
