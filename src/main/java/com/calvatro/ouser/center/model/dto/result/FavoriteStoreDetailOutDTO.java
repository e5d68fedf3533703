/*
 * Display bean for a store in a favorites view: store id and name, logo, contact mobile, creation
 * date as text, favorite count and coordinates. The address is held twice, once as province, city
 * and region codes with a detail line and once as a single whole-address string. Every field is
 * independent, so the class neither builds wholeDetailAddress from the parts nor parses the
 * coordinates.
 */
package com.calvatro.ouser.center.model.dto.result;

public class FavoriteStoreDetailOutDTO {
    private String contactMobile;
    /**
     * Already a String, so any date formatting happens before setCreateDateStr is called; this
     * bean keeps no Date.
     */
    private String createDateStr;
    /**
     * Latitude and longitude are Strings, so numeric checks or distance math need parsing first.
     * Empty or malformed text is stored unchanged.
     */
    private String latitude;
    private String logoUrl;
    private String longitude;
    private Long storeId;
    private String storeName;
    private String cityCode;
    private String detailAddress;
    /**
     * An Integer count that stays null until set, which a consumer must treat differently from
     * zero.
     */
    private Integer favoriteNum;
    private String provinceCode;
    private String regionCode;
    /**
     * Set on its own, so changing provinceCode, cityCode, regionCode or detailAddress does not
     * refresh it.
     */
    private String wholeDetailAddress;

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Integer getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(Integer favoriteNum) {
        this.favoriteNum = favoriteNum;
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

    public String getWholeDetailAddress() {
        return wholeDetailAddress;
    }

    public void setWholeDetailAddress(String wholeDetailAddress) {
        this.wholeDetailAddress = wholeDetailAddress;
    }
}
