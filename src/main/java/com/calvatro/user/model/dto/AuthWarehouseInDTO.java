/*
 * Mutable request holder for a warehouse query or record: address and region codes, warehouse
 * code, name, contact details, ids, a merchant id and paging values. All fields are boxed or
 * reference types, so unset values read null. This includes the page numbers, unlike the int
 * paging fields of AuthStoreInDTO. The accessors only read or replace their field.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class AuthWarehouseInDTO {
    private String address;
    private String cityCode;
    private String countryCode;
    private String districtCode;
    /**
     * provinceCode is a Long while cityCode, countryCode and districtCode are Strings, so a
     * province code must be passed as a number here.
     */
    private Long provinceCode;
    private String warehouseCode;
    private String warehouseContacter;
    private String warehouseContacterMobile;
    /**
     * warehouseId names a single warehouse while authWarehouseIds holds a list of ids, and nothing
     * in this class relates or reconciles the two.
     */
    private Long warehouseId;
    private String warehouseName;
    /**
     * The list is kept by reference, so changes made to it after setAuthWarehouseIds show through
     * getAuthWarehouseIds.
     */
    private List<Long> authWarehouseIds;
    /**
     * Integer rather than int, so a caller that reads this before it is set and unboxes it gets a
     * NullPointerException instead of 0.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    /**
     * merchantId is stored apart from the warehouse fields, and no check ties them together.
     */
    private Long merchantId;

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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
