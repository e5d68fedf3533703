/*
 * Pairs a store ID with a Double distance; both are boxed, so either may be null, and this class
 * applies no unit or rounding.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class NearbyStoreOrgInfoVOResponse implements IBaseModel<NearbyStoreOrgInfoVOResponse> {
    private Long storeId;
    private Double distance;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
