/*
 * Mutable request holder for a store query, grouping store id filters, region codes, a coordinate
 * string, a day-of-week value, a user id and paging values. It only keeps what callers set. Each
 * field has its own getter and setter pair, and no setter validates, converts or copies its
 * argument.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class AuthStoreInDTO {
    /**
     * Both id lists are stored by reference, so if a caller keeps and edits the list it passed,
     * the getter returns the edited list.
     */
    private List<Long> storeIds;
    private List<Long> authStoreIds;
    private String cityCode;
    /**
     * currentPage, itemsPerPage and startItem are primitives that read 0 until set, and nothing
     * here derives one of them from the others.
     */
    private int currentPage;
    /**
     * Boxed, so an unset day of week reads null rather than 0, and unboxing it while null throws
     * NullPointerException.
     */
    private Integer dayOfWeek;
    private int itemsPerPage;
    private String longitudeAndLatitude;
    private String provinceCode;
    private String regionCode;
    private int startItem;
    private List<String> storeArea;
    private Long userId;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getLongitudeAndLatitude() {
        return longitudeAndLatitude;
    }

    public void setLongitudeAndLatitude(String longitudeAndLatitude) {
        this.longitudeAndLatitude = longitudeAndLatitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getStartItem() {
        return startItem;
    }

    public void setStartItem(int startItem) {
        this.startItem = startItem;
    }

    public List<String> getStoreArea() {
        return storeArea;
    }

    public void setStoreArea(List<String> storeArea) {
        this.storeArea = storeArea;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
