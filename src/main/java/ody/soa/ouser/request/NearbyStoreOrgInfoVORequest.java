/*
 * A request model with a coordinate pair, an Integer distance and a list of Long store ids. The
 * coordinates are BigDecimal, so they keep the digits given. The distance is a boxed Integer whose
 * unit is not fixed here. Every field may be null, and the store id list is held by reference.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.util.IBaseModel;

public class NearbyStoreOrgInfoVORequest implements IBaseModel<NearbyStoreOrgInfoVORequest> {
    private BigDecimal longitude;
    private BigDecimal latitude;
    private Integer distance;
    private List<Long> storeIds;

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

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
