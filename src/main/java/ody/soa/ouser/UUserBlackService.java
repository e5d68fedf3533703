/*
 * Declares one operation, queryBlack, which takes a single typed request and returns one typed
 * response.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.UUserBlackServiceRequest;
import ody.soa.ouser.response.UUserBlackServiceResponse;

public interface UUserBlackService {

    OutputDTO<UUserBlackServiceResponse> queryBlack(InputDTO<UUserBlackServiceRequest> inputDTO);
}
