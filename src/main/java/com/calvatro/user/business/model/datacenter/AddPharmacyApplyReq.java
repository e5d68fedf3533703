/*
 * Models the request body for adding pharmacy applications in a batch. The outer object holds a
 * list of PharmacyApplyInfo entries, each describing one pharmacy with address parts and their
 * codes, contacts, licence and healthcare data, coordinates and a source id. Callers fill each
 * entry through setters and attach the list with setPharmacyApplyList. Neither class declares a
 * getter, so values are written through methods only.
 */
package com.calvatro.user.business.model.datacenter;

import java.util.List;

public class AddPharmacyApplyReq {
    /**
     * The list is assigned only through setPharmacyApplyList, stays null until then, and may hold
     * any number of entries.
     */
    private List<AddPharmacyApplyReq.PharmacyApplyInfo> pharmacyApplyList;

    /**
     * This class is static nested, so an entry can be created without an outer instance; each
     * entry stands for one pharmacy in the batch.
     */
    public static class PharmacyApplyInfo {
    private String address;
    private String city;
    private String cityCode;
    private String contact;
    private String contactPhone;
    private String district;
    private String districtCode;
    private String drugLicenseNo;
    private String healthcareCode;
    /**
     * The flag is a boxed Integer, so null means not set and is distinct from any number.
     */
    private Integer healthcareFlag;
    /**
     * Coordinates are kept as strings, so nothing here parses them or checks their range.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String pharmacyType;
    private String phone;
    private String province;
    private String provinceCode;
    private String scope;
    private String uniCode;

    /**
     * Like drugLicenseNo and uniCode, this field has no counterpart in UpdatePharmacyApplyReq,
     * which carries a code instead.
     */
    private String sourceId;

    
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDrugLicenseNo(String drugLicenseNo) {
        this.drugLicenseNo = drugLicenseNo;
    }

    public void setHealthcareCode(String healthcareCode) {
        this.healthcareCode = healthcareCode;
    }

    public void setHealthcareFlag(Integer healthcareFlag) {
        this.healthcareFlag = healthcareFlag;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPharmacyType(String pharmacyType) {
        this.pharmacyType = pharmacyType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setUniCode(String uniCode) {
        this.uniCode = uniCode;
    }
}

    /**
     * The caller's list reference is stored as is, so later changes to that list show through this
     * request.
     */
    public void setPharmacyApplyList(List<AddPharmacyApplyReq.PharmacyApplyInfo> pharmacyApplyList) {
        this.pharmacyApplyList = pharmacyApplyList;
    }
}
