/*
 * Carries a list of store ids in a field named storeId, passed through set and get without copying
 * or filtering.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreStatusInfoByStoreIdsRequest implements IBaseModel<StoreQueryStoreStatusInfoByStoreIdsRequest> {
    private List<Long> storeId;

    public List<Long> getStoreId() {
        return storeId;
    }

    public void setStoreId(List<Long> storeId) {
        this.storeId = storeId;
    }
}
