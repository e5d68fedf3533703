package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.vo.MerchantOrgShopQueryRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopResultVO;

public interface MerchantOrgShopManage {

    /**
     * 通过机构Id+站点ID 查询商户店铺相关信息
     * @param requestVO 入参
     * @return
     */
    PageResult<MerchantOrgShopResultVO> queryMerchantOrgShopes(MerchantOrgShopQueryRequestVO requestVO);

    /**
     * 通过店名查询商户店铺相关信息
     *
     * @param shopVO 入参
     * @return
     */
    PageResult<MerchantOrgShopResultVO> queryShop(MerchantOrgShopResultVO shopVO);
}
