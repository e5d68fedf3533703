/*
 * Gathers optional filters for a store condition list query: a size, a storeCode, a storeIds list
 * and a storeName, each set independently.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreQueryConditionListRequest implements IBaseModel<StoreQueryConditionListRequest> {
    /**
     * Integer size is not bounded here; null, zero and negative values are kept as set.
     */
    private Integer size;
    private String storeCode;
    /**
     * Stored by reference, so the caller's list and this field are the same object.
     */
    private List<Long> storeIds;
    private String storeName;

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
