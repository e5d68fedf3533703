package ody.soa.oms.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.oms.response.OrderQueryListOrderTradeResponse;
import ody.soa.util.IBaseModel;
import ody.soa.util.PageResponse;

/**
 * Stand-in for the order (OMS) service's API (that service is not here): members' last trade by
 * user ids.
 */
public class OrderQueryListOrderTradeRequest implements SoaSdkRequest<Object, PageResponse<OrderQueryListOrderTradeResponse>>,
        IBaseModel<OrderQueryListOrderTradeRequest> {

    private List<Long> userIds;

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    @Override
    public String getClientMethod() {
        return "listOrderTrade";
    }
}
