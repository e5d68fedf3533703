/*
 * Wraps a list of StoreQueryConditionDTO records from the request model package. The list
 * reference is stored and returned as given, and it is null until set.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.util.IBaseModel;

public class StoreQueryConditionListResponse implements IBaseModel<StoreQueryConditionListResponse> {
    private List<StoreQueryConditionDTO> storeList;

    public List<StoreQueryConditionDTO> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreQueryConditionDTO> storeList) {
        this.storeList = storeList;
    }
}
