/*
 * Declares three address lookups: one by a bare Long id, one through a request object returning a
 * single response, and a batch form returning a List.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.ShippingAddressGetAddressByUserIdAreaIdBatchRequest;
import ody.soa.ouser.request.ShippingAddressGetDefaultUserAddressByUserIdRequest;
import ody.soa.ouser.response.ShippingAddressGetAddressByUserIdAreaIdBatchResponse;
import ody.soa.ouser.response.ShippingAddressGetDefaultUserAddressByUserIdResponse;
import ody.soa.ouser.response.ShippingAddressGetUserAddressByIdResponse;

public interface ShippingAddressService {

    /**
     * Only the Long id is passed, wrapped in InputDTO, with no request object around it.
     */
    OutputDTO<ShippingAddressGetUserAddressByIdResponse> getUserAddressById(InputDTO<Long> inputDTO);

    OutputDTO<ShippingAddressGetDefaultUserAddressByUserIdResponse> getDefaultUserAddressByUserId(InputDTO<ShippingAddressGetDefaultUserAddressByUserIdRequest> inputDTO);

    /**
     * One call may return several entries, so callers should expect a List that can also be empty.
     */
    OutputDTO<List<ShippingAddressGetAddressByUserIdAreaIdBatchResponse>> getAddressByUserIdAreaIdBatch(InputDTO<ShippingAddressGetAddressByUserIdAreaIdBatchRequest> inputDTO);
}
