/*
 * MyBatis mapper that reads a store's info from a terminal object and a merchant name from a
 * company id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.vo.StoreInfoVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

public interface StoreInfoMapper {

    StoreInfoVO queryStoreInfo(StoreTerminalVO storeTerminalInnerVO);

    String queryMerchantName(Long companyId);
}
