/*
 * Describes one store with its merchant id, coordinates, detail address, a business state and a
 * distance value. It has only getters and setters, and distance is stored as given, not computed
 * here from the coordinates.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoInResponse implements IBaseModel<StoreOrgInfoInResponse> {
    private Long storeId;
    private String storeCode;
    private String storeName;
    private Long merchantId;
    /**
     * Coordinates use BigDecimal, so decimal values are kept exactly as set, and null means no
     * position.
     */
    private BigDecimal longitude;
    private BigDecimal latitude;
    private String detailAddress;
    /**
     * Boxed Integer with no range enforced, so null is distinct from any state.
     */
    private Integer businessState;
    /**
     * Held as Double, unlike the BigDecimal coordinates, and this class defines no unit for it.
     */
    private Double distance;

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

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
