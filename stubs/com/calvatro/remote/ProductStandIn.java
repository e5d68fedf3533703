package com.calvatro.remote;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ody.soa.product.request.StockGetStoreWarehouseByStoreIdRequest;
import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;

/**
 * Stand-in for the product service (not here), called through SoaSdk: keeps the store-warehouse
 * relation that saveStoreWarehouseRelation sends for a store and answers a store's warehouse
 * from it (the warehouse's id: its name is not sent; an empty answer for a store without one).
 */
public class ProductStandIn {

    private final Map<Long, StockSaveStoreWarehouseRelationRequest> relations = new ConcurrentHashMap<>();

    public void saveStoreWarehouseRelation(StockSaveStoreWarehouseRelationRequest request) {
        relations.put(request.getStoreId(), request);
    }

    public StockGetStoreWarehouseByStoreIdResponse getStoreWarehouseByStoreId(StockGetStoreWarehouseByStoreIdRequest request) {
        StockGetStoreWarehouseByStoreIdResponse warehouse = new StockGetStoreWarehouseByStoreIdResponse();
        StockSaveStoreWarehouseRelationRequest relation = relations.get(request.getStoreId());
        warehouse.setWarehouseId(relation == null ? null : relation.getWarehouseId());
        return warehouse;
    }
}
