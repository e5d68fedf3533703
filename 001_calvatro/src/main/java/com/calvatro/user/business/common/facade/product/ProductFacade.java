/*
 * Contract for the product and stock operations the user module calls on the product service.
 * These cover paging store-warehouse records, fetching merchandise details, reading and saving a
 * store's warehouse link, listing brands and granted categories, and unshelving products.
 * ProductFacadeImpl fulfils each one through SoaSdk.
 */
package com.calvatro.user.business.common.facade.product;

import com.calvatro.user.model.dto.ImStoreWarehouseVO;

import java.util.List;

import ody.soa.product.request.BrandListMerchantBrandByPageRequest;
import ody.soa.product.request.MerchantProductUnShelveRequest;
import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.response.BrandListMerchantBrandByPageResponse;
import ody.soa.product.response.CategoryListGrantCategoryByParamResponse;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.util.PageResponse;

public interface ProductFacade {

    PageResponse<StockListStoreWarehouseByPageResponse> listStoreWarehouseByPage(ImStoreWarehouseVO imStoreWarehouseVO);

    /**
     * Unlike listStoreWarehouseByPage, this returns every matching record by walking pages until a
     * short one arrives. It also overwrites the paging fields of the VO passed in.
     */
    List<StockListStoreWarehouseByPageResponse> listImStoreWarehouse(ImStoreWarehouseVO imStoreWarehouseVO);

    PageResponse<MerchantProductListMerchantProductByPageResponse> findMerchandiseDetail(List<Long> ids);

    StockGetStoreWarehouseByStoreIdResponse getStoreWarehouseByStoreId(Long storeId);

    void saveStoreWarehouseRelation(StockSaveStoreWarehouseRelationRequest request);

    PageResponse<BrandListMerchantBrandByPageResponse> listMerchantBrandByPage(BrandListMerchantBrandByPageRequest request);

    /**
     * The implementation sends this id as the merchant id of the category request.
     */
    List<CategoryListGrantCategoryByParamResponse> listGrantCategoryByParam(Long currentPharmacyId);

    void merchantProductUnShelve(MerchantProductUnShelveRequest productUnShelveRequest);
}
