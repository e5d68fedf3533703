/*
 * Carries a list of store id values. The list reference passed to the setter is kept and returned
 * as is, and reads as null until set.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthStoreResponse implements IBaseModel<QueryEmployeeAuthStoreResponse> {
    private List<Long> storeIds;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
