/*
 * Carries one storeId for a store address list query, null until setStoreId stores a value.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreAddressListRequest implements IBaseModel<StoreQueryStoreAddressListRequest> {

    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
