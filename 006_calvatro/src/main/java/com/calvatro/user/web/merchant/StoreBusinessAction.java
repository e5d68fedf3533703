/*
 * Serves deprecated POST endpoints for a merchant store's brands and categories, all taking a
 * StoreBusinessDTO request body. The brand and category lookups call the product facade, using the
 * request's merchant id and, for brands, its paging fields. Adding and querying store business
 * records go to StoreBusinessManage. Most endpoints wrap their result in BasicResult.success, but
 * the brand lookup returns the facade's page response as it is.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.manage.StoreBusinessManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.StoreBusinessDTO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.request.BrandListMerchantBrandByPageRequest;
import ody.soa.product.response.BrandListMerchantBrandByPageResponse;
import ody.soa.product.response.CategoryListGrantCategoryByParamResponse;
import ody.soa.util.PageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Deprecated
public class StoreBusinessAction  {
    /**
     * 商品服务
     */
     @Resource
     private ProductFacade productFacade;

    @Autowired
    private StoreBusinessManage storeBusinessManage;

    /**
     * 查询品牌数据
     *
     * 此接口过期接口,勿用,后期删除
     * @param storeBusinessDTO
     * @return
     */
    @PostMapping("/storeBrand/getBrandData")
    public PageResponse<BrandListMerchantBrandByPageResponse>getBrandData(@RequestBody StoreBusinessDTO storeBusinessDTO)
    {
        // The facade request takes a list of merchant ids, so the single merchant id from the body
        // becomes a one-element list. A null merchant id becomes a list holding one null entry.
        BrandListMerchantBrandByPageRequest brandInputDTO = new BrandListMerchantBrandByPageRequest();
        List<Long>merchantIds = new ArrayList<>();
        merchantIds.add(storeBusinessDTO.getMerchantId());
        brandInputDTO.setMerchantIds(merchantIds);
        brandInputDTO.setCurrentPage(storeBusinessDTO.getCurrentPage());
        brandInputDTO.setItemsPerPage(storeBusinessDTO.getItemsPerPage());
        // The page response goes back unwrapped, so callers of this path get a different envelope
        // from the other endpoints here.
        return productFacade.listMerchantBrandByPage(brandInputDTO);
    }

    /**
     * 查询品类数据
     *
     * 此接口过期接口,勿用,后期删除
     * @param storeBusinessDTO
     * @return
     */
    @PostMapping("/storeBusiness/getListGrantCategoryByParam")
    public Object getListGrantCategoryByParam(@RequestBody StoreBusinessDTO storeBusinessDTO)
      {
          List<CategoryListGrantCategoryByParamResponse> result = productFacade.listGrantCategoryByParam(storeBusinessDTO.getMerchantId());
          List<CategoryListGrantCategoryByParamResponse> list = new ArrayList<>();
          // When the facade returns null or an empty list, the loop is skipped and the response is
          // success with an empty list.
          if(result != null && result.size() > 0)
          {
              for (CategoryListGrantCategoryByParamResponse categoryOutDTO:result)
              {
                  // The constant goes on the left of equals, so a category with a null code is not
                  // skipped here and moves on to the level check.
                  if("backendCategory".equals(categoryOutDTO.getCategoryCode()))
                  {
                      // 跳过后台类目根节点
                  }
                  else {
                      // Only level-2 categories are kept. For example, entries at levels 1, 2, 2
                      // and 3 give a two-element list in their original order.
                      if(categoryOutDTO.getLevel() == 2)
                      {
                          list.add(categoryOutDTO);
                      }
                  }
              }
          }

           return BasicResult.success(list);
    }

    /**添加品类或品牌
     *
     * 此接口过期接口,勿用,后期删除
     * @param storeBusinessDTO
     * @return
     */
    @PostMapping({"/storeBusiness/addCategory", "/storeBrand/addCategory"})
    public Object addCategory(@RequestBody StoreBusinessDTO storeBusinessDTO)
    {
        // Both the category path and the brand path reach this handler, so the manage layer
        // receives the same DTO shape for adding either kind. On success the response carries null
        // data.
        storeBusinessManage.addStoreBusinessWithTx(storeBusinessDTO);
        return BasicResult.success(null);
    }

    /**
     * 查询品类或品牌数据
     *此接口过期接口,勿用,后期删除
     * @param storeBusinessDTO
     * @return
     */
    @PostMapping({"/storeBusiness/queryCategoryData", "/storeBrand/queryCategoryData"})
    public Object queryCategoryData(@RequestBody StoreBusinessDTO storeBusinessDTO)
    {
        return BasicResult.success(storeBusinessManage.queryStoreBusiness(storeBusinessDTO));
    }

}
