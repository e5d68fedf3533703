package ody.soa.oms.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the order (OMS) service's API (that service is not here).
 */
public class OrderQueryListOrderTradeResponse implements IBaseModel<OrderQueryListOrderTradeResponse> {
    private String lastTradeTime;
    private Long userId;

    public String getLastTradeTime() {
        return lastTradeTime;
    }

    public void setLastTradeTime(String lastTradeTime) {
        this.lastTradeTime = lastTradeTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
