/*
 * Implements ProductFacade by building SoaSdk requests, invoking them synchronously and returning
 * whatever the SDK returns. Most methods pass a request straight through. findMerchandiseDetail
 * fixes the paging itself, and listImStoreWarehouse calls listStoreWarehouseByPage repeatedly to
 * collect every page into one list.
 */
package com.calvatro.user.business.common.facade.product;

import com.calvatro.ouser.center.model.dto.input.MerchantProductListByPageInDTO;
import com.calvatro.user.model.dto.ImStoreWarehouseVO;

import java.util.ArrayList;
import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.product.request.BrandListMerchantBrandByPageRequest;
import ody.soa.product.request.CategoryListGrantCategoryByParamRequest;
import ody.soa.product.request.MerchantProductListMerchantProductByPageRequest;
import ody.soa.product.request.MerchantProductUnShelveRequest;
import ody.soa.product.request.StockGetStoreWarehouseByStoreIdRequest;
import ody.soa.product.request.StockListStoreWarehouseByPageRequest;
import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.response.BrandListMerchantBrandByPageResponse;
import ody.soa.product.response.CategoryListGrantCategoryByParamResponse;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.util.PageResponse;

import org.springframework.stereotype.Service;

@Service
public class ProductFacadeImpl implements ProductFacade {
    @Override
    public PageResponse<MerchantProductListMerchantProductByPageResponse> findMerchandiseDetail(List<Long> merChandiseIds){
        MerchantProductListByPageInDTO merchantProductListByPageInDTO = new MerchantProductListByPageInDTO();
        merchantProductListByPageInDTO.setItemIds(merChandiseIds);
        // Only page 1 with 100 items per page is requested, so at most 100 products come back even
        // if more ids are given.
        merchantProductListByPageInDTO.setCurrentPage(1);
        merchantProductListByPageInDTO.setItemsPerPage(100);
        merchantProductListByPageInDTO.setDataType(3);
        // The SDK request is built from the DTO through copyFrom before the call.
        return SoaSdk.invoke(new MerchantProductListMerchantProductByPageRequest().copyFrom(merchantProductListByPageInDTO));
    }


    @Override
    public StockGetStoreWarehouseByStoreIdResponse getStoreWarehouseByStoreId(Long storeId) {
        StockGetStoreWarehouseByStoreIdRequest req = new StockGetStoreWarehouseByStoreIdRequest();
        req.setStoreId(storeId);
        return SoaSdk.invoke(req);
    }

    @Override
    public void saveStoreWarehouseRelation(StockSaveStoreWarehouseRelationRequest request) {
        SoaSdk.invoke(request);
    }

    @Override
    public PageResponse<BrandListMerchantBrandByPageResponse> listMerchantBrandByPage(BrandListMerchantBrandByPageRequest request) {
        return SoaSdk.invoke(request);
    }

    @Override
    public List<CategoryListGrantCategoryByParamResponse> listGrantCategoryByParam(Long merchantId) {
        CategoryListGrantCategoryByParamRequest request = new CategoryListGrantCategoryByParamRequest();
        request.setMerchantId(merchantId);
        return SoaSdk.invoke(request);
    }

    @Override
    public PageResponse<StockListStoreWarehouseByPageResponse> listStoreWarehouseByPage(ImStoreWarehouseVO imStoreWarehouseVO) {
        return SoaSdk.invoke(new StockListStoreWarehouseByPageRequest().copyFrom(imStoreWarehouseVO));
    }

    @Override
    public List<StockListStoreWarehouseByPageResponse> listImStoreWarehouse(ImStoreWarehouseVO imStoreWarehouseVO) {
        // Pages of 500 are read starting at page 1, and the loop runs again only when a page comes
        // back full.
        int currentPage = 1, itemsPerPage = 500;
        List<StockListStoreWarehouseByPageResponse> imStoreWarehouseList = new ArrayList<>();
        boolean ifContinue;
        do {
            // This flag is reset on every pass, so a null response, a null list or a short page
            // ends the loop. A failed page stops collection, and the method returns what was
            // gathered so far.
            ifContinue = false;
            // The caller's VO is reused as the query, so its currentPage and itemsPerPage are left
            // at the last page requested.
            imStoreWarehouseVO.setCurrentPage(currentPage);
            imStoreWarehouseVO.setItemsPerPage(itemsPerPage);
            PageResponse<StockListStoreWarehouseByPageResponse> pageResult = listStoreWarehouseByPage(imStoreWarehouseVO);
            if (pageResult != null) {
                List<StockListStoreWarehouseByPageResponse> listObj = pageResult.getListObj();
                if(listObj != null){
                    imStoreWarehouseList.addAll(listObj);
                    // A page of exactly 500 may be the last one, in which case one more call
                    // returns fewer items and stops the loop. For example, 1200 records give pages
                    // of 500, 500 and 200, which is three calls. 1000 records give 500, 500 and an
                    // empty page, which is also three calls.
                    if (listObj.size() >= itemsPerPage) {
                        ifContinue = true;
                    }
                }
            }
            currentPage++;
        } while (ifContinue);
        return imStoreWarehouseList;
    }

    @Override
    public void merchantProductUnShelve(MerchantProductUnShelveRequest request) {
        SoaSdk.invoke(request);
    }
}
