/*
 * Holds one store address entry: free-text address lines, a contact, and a province/city/region
 * triple of codes with names. Setters store values as given with no checks, and each getter
 * returns the stored value unchanged.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreAddressListResponse implements IBaseModel<StoreQueryStoreAddressListResponse> {

    private String detailAddress;

    /**
     * Second address text kept alongside detailAddress; the two are set independently and nothing
     * keeps them in step.
     */
    private String detailAddressLan2;

    private String contactPerson;

    private String contactTelephone;

    /**
     * Province and region codes are Long while cityCode is a String, so code that maps between
     * these fields must convert types; the store org info response in this package holds all three
     * codes as Strings.
     */
    private Long provinceCode;

    private String provinceName;

    /**
     * A String unlike its neighbours, so leading zeros or non-numeric codes survive here but would
     * not in the Long fields.
     */
    private String cityCode;

    private String cityName;

    private Long regionCode;

    private String regionName;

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
}
