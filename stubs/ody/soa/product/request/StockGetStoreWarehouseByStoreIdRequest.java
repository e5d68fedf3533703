package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class StockGetStoreWarehouseByStoreIdRequest implements SoaSdkRequest<Object, StockGetStoreWarehouseByStoreIdResponse>, IBaseModel<StockGetStoreWarehouseByStoreIdRequest> {
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @Override
    public String getClientMethod() {
        return "getStoreWarehouseByStoreId";
    }
}
