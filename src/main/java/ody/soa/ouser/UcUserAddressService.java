/*
 * Declares four address operations. The query returns a List of UcUserAddressResponse, and save,
 * update and delete each return a single instance, so one response type serves all four.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.DeleteUserAddressRequest;
import ody.soa.ouser.request.QueryUserChannelAddressRequest;
import ody.soa.ouser.request.SaveUserAddressRequest;
import ody.soa.ouser.request.UpdateUserAddressRequest;
import ody.soa.ouser.response.UcUserAddressResponse;

public interface UcUserAddressService {

    OutputDTO<List<UcUserAddressResponse>> queryUserChannelAddressList(InputDTO<QueryUserChannelAddressRequest> inputDTO);

    OutputDTO<UcUserAddressResponse> saveUserAddress(InputDTO<SaveUserAddressRequest> inputDTO);

    OutputDTO<UcUserAddressResponse> updateUserAddress(InputDTO<UpdateUserAddressRequest> inputDTO);

    /**
     * Delete also returns a UcUserAddressResponse payload rather than Void.
     */
    OutputDTO<UcUserAddressResponse> deleteUserAddress(InputDTO<DeleteUserAddressRequest> inputDTO);
}
