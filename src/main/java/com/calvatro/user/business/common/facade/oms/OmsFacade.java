/*
 * Declares the order service lookup that returns paged order trade records for a list of user ids.
 */
package com.calvatro.user.business.common.facade.oms;

import java.util.List;

import ody.soa.oms.response.OrderQueryListOrderTradeResponse;
import ody.soa.util.PageResponse;

public interface OmsFacade {

    PageResponse<OrderQueryListOrderTradeResponse> listOrderTrade(List<Long> userIds);
}
