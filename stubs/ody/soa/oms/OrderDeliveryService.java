package ody.soa.oms;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.oms.request.GetPayOrdeNumberRequest;
import ody.soa.oms.response.PayOrderNumberResponse;

/**
 * Stand-in for the order (OMS) service's API (that service is not here).
 */
public interface OrderDeliveryService {

    OutputDTO<PayOrderNumberResponse> getPayOrdeNumber(InputDTO<GetPayOrdeNumberRequest> inputDTO);
}
