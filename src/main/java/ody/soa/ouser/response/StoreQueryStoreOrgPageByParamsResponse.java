package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgPageByParamsResponse implements IBaseModel<StoreQueryStoreOrgPageByParamsResponse> {
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
