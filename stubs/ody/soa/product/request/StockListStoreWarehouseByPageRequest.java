package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.util.IBaseModel;
import ody.soa.util.PageResponse;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class StockListStoreWarehouseByPageRequest implements SoaSdkRequest<Object, PageResponse<StockListStoreWarehouseByPageResponse>>, IBaseModel<StockListStoreWarehouseByPageRequest> {

    @Override
    public String getClientMethod() {
        return "listStoreWarehouseByPage";
    }
}
