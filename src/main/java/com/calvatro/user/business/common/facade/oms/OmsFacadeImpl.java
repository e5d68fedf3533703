/*
 * Builds an order trade list request for the given user ids, sends it through SoaSdk.invoke and
 * returns the paged response unchanged.
 */
package com.calvatro.user.business.common.facade.oms;

import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.oms.request.OrderQueryListOrderTradeRequest;
import ody.soa.oms.response.OrderQueryListOrderTradeResponse;
import ody.soa.util.PageResponse;

import org.springframework.stereotype.Service;

@Service
public class OmsFacadeImpl implements OmsFacade {

    @Override
    public PageResponse<OrderQueryListOrderTradeResponse> listOrderTrade(List<Long> userIds) {
        OrderQueryListOrderTradeRequest request = new OrderQueryListOrderTradeRequest();
        // Only the user ids are set on the request; no paging or other filter is set here.
        request.setUserIds(userIds);
        return SoaSdk.invoke(request);
    }
}
