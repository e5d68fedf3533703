package ody.soa.oms.request;

import java.util.List;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the order (OMS) service's API (that service is not here).
 */
public class GetPayOrdeNumberRequest implements IBaseModel<GetPayOrdeNumberRequest> {
    private Long userId;
    private List<String> channelCode;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<String> getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(List<String> channelCode) {
        this.channelCode = channelCode;
    }
}
