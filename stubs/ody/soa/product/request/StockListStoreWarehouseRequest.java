package ody.soa.product.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.StockListStoreWarehouseResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class StockListStoreWarehouseRequest implements SoaSdkRequest<Object, List<StockListStoreWarehouseResponse>>, IBaseModel<StockListStoreWarehouseRequest> {
    private List<Long> storeIdList;

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    @Override
    public String getClientMethod() {
        return "listStoreWarehouse";
    }
}
