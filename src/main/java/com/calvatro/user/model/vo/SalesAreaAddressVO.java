/*
 * One address row of a sales area: country, province, city and county codes plus an id and company
 * id, each behind a plain getter and setter.
 */
package com.calvatro.user.model.vo;

public class SalesAreaAddressVO {
    private String cityCode;
    private Long companyId;
    /**
     * countryCode, cityCode and countyCode are Strings, but provinceCode is a Long, so leading
     * zeros survive in the text codes and are lost in the province code.
     */
    private String countryCode;
    private String countyCode;
    private Long id;
    /**
     * Long value, so a province code written as 0501 would be stored as 501.
     */
    private Long provinceCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }
}
