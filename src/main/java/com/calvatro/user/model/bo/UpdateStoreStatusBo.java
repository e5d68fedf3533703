/*
 * Request holder that pairs a list of store ids with one status string, so several stores can get
 * the same status in one request.
 */
package com.calvatro.user.model.bo;

import java.util.List;

public class UpdateStoreStatusBo {
    /**
     * A list of ids; the single status applies to every one of them.
     */
    private List<Long> storeId;
    private String storeStatus;

    public List<Long> getStoreId() {
        return storeId;
    }

    public void setStoreId(List<Long> storeId) {
        this.storeId = storeId;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }
}
