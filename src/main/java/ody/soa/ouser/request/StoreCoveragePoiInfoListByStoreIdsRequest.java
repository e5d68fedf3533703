/*
 * Wraps one list of store ids; setter and getter pass the same list reference through, so null,
 * empty and duplicate ids are kept as given.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreCoveragePoiInfoListByStoreIdsRequest implements IBaseModel<StoreCoveragePoiInfoListByStoreIdsRequest> {
    private List<Long> storeIds;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
