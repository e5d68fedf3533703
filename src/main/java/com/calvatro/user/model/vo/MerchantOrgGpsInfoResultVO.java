/*
 * Holds a latitude and longitude pair as BigDecimal values, keeping decimal digits exactly. Either
 * may be null on its own, since nothing ties them together.
 */
package com.calvatro.user.model.vo;

import java.math.BigDecimal;

public class MerchantOrgGpsInfoResultVO {
    private BigDecimal latitude;
    private BigDecimal longitude;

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
}
