/*
 * Holds a storeIds list of Longs and a thirdOrgCodes list of strings; both may be set together,
 * and neither list is copied on set or get.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreInfoByStoreIdsRequest implements IBaseModel<StoreQueryStoreInfoByStoreIdsRequest> {
    private List<Long> storeIds;
    private List<String> thirdOrgCodes;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<String> getThirdOrgCodes() {
        return thirdOrgCodes;
    }

    public void setThirdOrgCodes(List<String> thirdOrgCodes) {
        this.thirdOrgCodes = thirdOrgCodes;
    }
}
