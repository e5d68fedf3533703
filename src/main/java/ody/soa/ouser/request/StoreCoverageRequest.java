/*
 * Carries one boxed storeId, which stays null until setStoreId is called.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreCoverageRequest implements IBaseModel<StoreCoverageRequest> {
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
