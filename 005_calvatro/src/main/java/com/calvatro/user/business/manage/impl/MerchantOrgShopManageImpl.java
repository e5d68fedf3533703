/*
 * Returns store listings for merchants, taken from StoreMapper and wrapped in a PageResult. Both
 * queries only set the result list and never set a total, and any paging is whatever the mapper
 * applies from the request.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.MerchantOrgShopManage;
import com.calvatro.user.model.vo.MerchantOrgShopQueryRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopResultVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrgShopManageImpl implements MerchantOrgShopManage {

    @Autowired
    private StoreMapper storeMapper;

    @Override
    public PageResult<MerchantOrgShopResultVO> queryMerchantOrgShopes(MerchantOrgShopQueryRequestVO queryRequestVO) {
        PageResult<MerchantOrgShopResultVO> pageResult = new PageResult();
        // The request VO goes to the mapper unchanged; the list becomes listObj and the total is
        // left unset.
        List<MerchantOrgShopResultVO> merchantOrgShopResultList = storeMapper.queryMerchantShop(queryRequestVO);
        pageResult.setListObj(merchantOrgShopResultList);
        return pageResult;
    }


    @Override
    public PageResult<MerchantOrgShopResultVO> queryShop(MerchantOrgShopResultVO merchantOrgShopResultVO) {
        PageResult<MerchantOrgShopResultVO> pageResult = new PageResult();
        // The result VO type is used here as the filter for the query; the rows it returns fill
        // listObj, and the total is left unset.
        List<MerchantOrgShopResultVO> merchantOrgShopResultVOS = storeMapper.queryShops(merchantOrgShopResultVO);
        pageResult.setListObj(merchantOrgShopResultVOS);
        return pageResult;
    }
}
