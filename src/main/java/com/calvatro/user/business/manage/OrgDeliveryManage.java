/*
 * Declares delivery rule lookups wrapped in OutputDTO, by one store id or a list of them, and by
 * one merchant id or a list of them.
 */
package com.calvatro.user.business.manage;

import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.merchant.response.MerchantDeliveryRuleResponse;
import ody.soa.merchant.response.StoreDeliveryRuleResponse;

public interface OrgDeliveryManage {

    OutputDTO<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreId(Long orgId);

    OutputDTO<List<StoreDeliveryRuleResponse>> queryStoreDeliveryByStoreIds(List<Long> orgIds);

    OutputDTO<MerchantDeliveryRuleResponse> queryMerchantDeliveryByMerchantId(Long merchantId);

    OutputDTO<List<MerchantDeliveryRuleResponse>> queryMerchantDeliveryByMerchantIds(List<Long> merchantIds);
}
