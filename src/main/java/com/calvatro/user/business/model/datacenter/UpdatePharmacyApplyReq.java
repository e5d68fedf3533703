/*
 * Models a request that updates one pharmacy as a single flat object rather than a list wrapper.
 * It carries the same location, contact, healthcare and scope fields as an add entry, plus a code.
 * It has no sourceId, drugLicenseNo or uniCode. Every field has a plain getter and setter.
 */
package com.calvatro.user.business.model.datacenter;

public class UpdatePharmacyApplyReq {
    private String healthcareCode;
    /**
     * Latitude and longitude are strings, as in the add request, so their format and range are
     * left to whoever sets them.
     */
    private String latitude;
    private String longitude;
    private String pharmacyType;
    /**
     * Place names sit beside their codes (cityCode, districtCode, provinceCode), and nothing
     * checks that a name matches its code.
     */
    private String city;
    private String district;
    private String province;
    private String address;
    private String cityCode;
    /**
     * This is the only field here that the add request's entries lack; every other field has a
     * same-named one in PharmacyApplyInfo.
     */
    private String code;
    private String contact;
    private String contactPhone;
    private String districtCode;
    /**
     * The flag is a boxed Integer, so null (not set) is possible and is distinct from zero.
     */
    private Integer healthcareFlag;
    private String name;
    private String phone;
    private String provinceCode;
    private String scope;

    /**
     * Accessors pass values straight through with no validation or defaulting, and each getter
     * returns null for a field that was never set.
     */
    public String getHealthcareCode() {
        return healthcareCode;
    }

    public void setHealthcareCode(String healthcareCode) {
        this.healthcareCode = healthcareCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPharmacyType() {
        return pharmacyType;
    }

    public void setPharmacyType(String pharmacyType) {
        this.pharmacyType = pharmacyType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public Integer getHealthcareFlag() {
        return healthcareFlag;
    }

    public void setHealthcareFlag(Integer healthcareFlag) {
        this.healthcareFlag = healthcareFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
