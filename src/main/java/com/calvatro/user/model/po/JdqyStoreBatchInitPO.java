/*
 * Holds the inputs for one store batch-initialisation run (a date window, a channel code, a
 * location and a merchant id) plus its own id, without extending BasePO.
 */
package com.calvatro.user.model.po;

import java.math.BigDecimal;

public class JdqyStoreBatchInitPO {
    /**
     * beginDate and endDate are Strings, so no date format or ordering is checked here; any
     * parsing, and any check that the begin is not after the end, happens outside this class.
     */
    private String beginDate;
    private String channelCode;
    private String endDate;
    private Long id;
    /**
     * latitude and longitude use BigDecimal, which is immutable, so returning the stored reference
     * cannot let a caller change the coordinates.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    private Long merchantId;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
