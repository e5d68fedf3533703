package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class StockSaveStoreWarehouseRelationRequest implements SoaSdkRequest<Object, Object>, IBaseModel<StockSaveStoreWarehouseRelationRequest> {
    private String channelCode;
    private Long merchantId;
    private String storeCode;
    private Long storeId;
    private String storeName;
    private Long warehouseId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    @Override
    public String getClientMethod() {
        return "saveStoreWarehouseRelation";
    }
}
