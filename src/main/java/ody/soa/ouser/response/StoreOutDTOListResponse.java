/*
 * Describes one store in a list result, holding ids, code, name, type, business state, address,
 * coordinates, a logo URL and a list of channel codes. It has only getters and setters, with no
 * conversion between fields.
 */
package ody.soa.ouser.response;

import java.util.List;
import ody.soa.util.IBaseModel;

public class StoreOutDTOListResponse implements IBaseModel<StoreOutDTOListResponse> {

    private Long storeId;

    private String storeCode;

    private String storeName;

    private Long merchantId;

    private String storeType;

    /**
     * Boxed Integer, so null means the state was not set.
     */
    private Integer businessState;

    private String detailAddress;

    /**
     * Longitude and latitude are Strings here, so no numeric parsing or range check happens, and
     * callers must convert them.
     */
    private String longitude;

    private String latitude;

    private String logoUrl;

    /**
     * The list reference passed to setChannelCodes is kept and returned uncopied. It is null until
     * set, so callers should check before iterating.
     */
    private List<String> channelCodes;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
