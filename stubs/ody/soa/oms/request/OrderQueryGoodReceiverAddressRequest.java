package ody.soa.oms.request;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the order (OMS) service's API (that service is not here).
 */
public class OrderQueryGoodReceiverAddressRequest implements SoaSdkRequest<Object, String>, IBaseModel<OrderQueryGoodReceiverAddressRequest> {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String getClientMethod() {
        return "queryGoodReceiverAddress";
    }
}
