/*
 * Links a store id and a coverage id to a poi value held as a String. No parsing of poi is done
 * here, and it is returned exactly as set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCoveragePoiInfoListByStoreIdsResponse implements IBaseModel<StoreCoveragePoiInfoListByStoreIdsResponse> {
    private Long storeId;
    private Long storeCoverageId;
    private String poi;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreCoverageId() {
        return storeCoverageId;
    }

    public void setStoreCoverageId(Long storeCoverageId) {
        this.storeCoverageId = storeCoverageId;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
