package com.calvatro.remote;

import com.calvatro.soa.InputDTO;

import ody.soa.oms.request.GetPayOrdeNumberRequest;
import ody.soa.oms.response.PayOrderNumberResponse;

/**
 * Stand-in for the order (OMS) service (not here), called as the SOA interface
 * OrderDeliveryService: it holds the orders it is sent, and this program sends it none, so the
 * number of paid orders of a user in any channels is 0.
 */
public class OmsStandIn {

    public PayOrderNumberResponse getPayOrdeNumber(InputDTO<GetPayOrdeNumberRequest> input) {
        PayOrderNumberResponse answer = new PayOrderNumberResponse();
        answer.setPayOrderNumber(0);
        return answer;
    }
}
