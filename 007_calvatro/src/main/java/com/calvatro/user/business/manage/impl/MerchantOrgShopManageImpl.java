/*
 * Passes store queries straight to the store mapper: each method hands its request object to a
 * mapper query and wraps the returned list in a PageResult, with no paging and no total set here.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.MerchantOrgShopManage;
import com.calvatro.user.model.vo.MerchantOrgShopQueryRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopResultVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrgShopManageImpl implements MerchantOrgShopManage {
	
	@Autowired
	private StoreMapper storeMapper;
	
	@Override
	public PageResult<MerchantOrgShopResultVO> queryMerchantOrgShopes(MerchantOrgShopQueryRequestVO requestVO) {
		PageResult<MerchantOrgShopResultVO> pageResult=new PageResult<MerchantOrgShopResultVO>();
		// The request goes to the mapper unchanged, so any filtering it carries is applied in the
		// mapper query.
		pageResult.setListObj(storeMapper.queryMerchantShop(requestVO));
		return pageResult;
	}

	@Override
	public PageResult<MerchantOrgShopResultVO> queryShop(
			MerchantOrgShopResultVO requestVO) {
		PageResult<MerchantOrgShopResultVO> pageResult=new PageResult<MerchantOrgShopResultVO>();
		// Here a result object doubles as the search criteria.
		pageResult.setListObj(storeMapper.queryShops(requestVO));
		return pageResult;
	}

}
