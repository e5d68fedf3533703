package com.calvatro.user.business.manage;

import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.response.StoreDeliveryRuleResponse;

public interface StoreDeliveryManage {
    /**
     * 功能描述: 门店ID查询物流信息
     *
     * @param storeId
     * @return: com.calvatro.soa.OutputDTO<ody.soa.ouser.response.StoreDeliveryRuleResponse>
     */
    OutputDTO<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreId(Long storeId);

    /**
     * 功能描述: 门店ids查询 获取门店自配送信息
     *
     * @param storeIds
     * @return: com.calvatro.soa.OutputDTO<java.util.List < ody.soa.ouser.response.StoreDeliveryRuleResponse>>
     */
    OutputDTO<List<StoreDeliveryRuleResponse>> queryStoreDeliveryByStoreIds(List<Long> storeIds);
}
