/*
 * Describes one store coverage record: coverage id, store id, a description and a poi String. It
 * has the same id and poi fields as the per-store poi list model, plus a description.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCoverageResponse implements IBaseModel<StoreCoverageResponse> {
    private Long storeCoverageId;
    private Long storeId;
    private String description;
    /**
     * poi is kept as an unparsed String with no format check.
     */
    private String poi;

    public Long getStoreCoverageId() {
        return storeCoverageId;
    }

    public void setStoreCoverageId(Long storeCoverageId) {
        this.storeCoverageId = storeCoverageId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
