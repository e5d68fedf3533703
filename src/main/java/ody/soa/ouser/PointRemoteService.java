/*
 * Declares a single operation, getAccount, that takes one typed request and returns one typed
 * response.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.PointGetAccountRequest;
import ody.soa.ouser.response.PointGetAccountResponse;

public interface PointRemoteService {

    OutputDTO<PointGetAccountResponse> getAccount(InputDTO<PointGetAccountRequest> inputDTO);
}
