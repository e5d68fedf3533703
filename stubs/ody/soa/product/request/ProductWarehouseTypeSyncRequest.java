package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class ProductWarehouseTypeSyncRequest implements SoaSdkRequest<Object, Object>, IBaseModel<ProductWarehouseTypeSyncRequest> {
    private Long storeId;
    private Integer warehouseType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    @Override
    public String getClientMethod() {
        return "syncWarehouseType";
    }
}
