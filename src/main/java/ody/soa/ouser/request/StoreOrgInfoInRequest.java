/*
 * Holds a coordinate pair, a distance, a merchantId and a channelCode for a store lookup, each a
 * plain property set and read without checks.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoInRequest implements IBaseModel<StoreOrgInfoInRequest> {
    /**
     * BigDecimal keeps scale, so 121.50 and 121.5 are unequal under equals even though compareTo
     * reports them as the same.
     */
    private BigDecimal longitude;
    private BigDecimal latitude;
    /**
     * Integer with no unit or bound enforced here; zero, negative and null values are all stored.
     */
    private Integer distance;
    private Long merchantId;
    private String channelCode;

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

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
