/*
 * Plain mutable latitude and longitude pair held as BigDecimal, which keeps the caller's exact
 * decimal value and scale; it has no BasePO parent and no range check.
 */
package com.calvatro.user.model.po;

import java.math.BigDecimal;

public class OrgCoveragePointPO {
    private BigDecimal lat;
    private BigDecimal lng;

    public BigDecimal getLat() {
        return lat;
    }

    public void setLat(BigDecimal lat) {
        this.lat = lat;
    }

    public BigDecimal getLng() {
        return lng;
    }

    public void setLng(BigDecimal lng) {
        this.lng = lng;
    }
}
