/*
 * Holds one address record of an organization: record and organization IDs, an address type,
 * province, city and region codes and names, a detail line, latitude and longitude, a default
 * flag, and a contact person and telephone. Every field is a boxed or reference type, so any of
 * them may be null, and no setter checks or converts its input. The coordinates use BigDecimal,
 * which keeps decimal digits exactly as given instead of rounding them to a binary double.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class OrgAddressQueryResponse implements IBaseModel<OrgAddressQueryResponse> {
    private Long id;
    private Long orgId;
    /**
     * Integer code; no values for it are defined here.
     */
    private Integer addressType;
    /**
     * Province and region codes are Long while cityCode is a String, so the three cannot share one
     * typed helper. A Long also drops leading zeros that a String code would keep.
     */
    private Long provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private Long regionCode;
    private String regionName;
    private String detailAddress;
    /**
     * Compare coordinates with compareTo, not equals: BigDecimal equals also compares scale, so
     * 30.50 and 30.5 are unequal under equals but compareTo returns 0.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * An Integer flag rather than a boolean; an unset value is null, not false, so unboxing it
     * throws.
     */
    private Integer isDefault;
    private String contactPerson;
    private String contactTelephone;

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

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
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
}
