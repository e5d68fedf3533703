/*
 * Holds three string lists named merchantIdList, storeIdList and sysSourceList, each stored and
 * returned by reference without copying.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreIdListRequest implements IBaseModel<StoreQueryStoreIdListRequest> {
    /**
     * Ids are held as strings rather than Long here, so no numeric parsing or validation happens
     * when they are set.
     */
    private List<String> merchantIdList;
    private List<String> storeIdList;
    private List<String> sysSourceList;

    public List<String> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<String> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<String> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public List<String> getSysSourceList() {
        return sysSourceList;
    }

    public void setSysSourceList(List<String> sysSourceList) {
        this.sysSourceList = sysSourceList;
    }
}
