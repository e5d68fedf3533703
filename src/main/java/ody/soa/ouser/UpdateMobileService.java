/*
 * Declares a single operation, updateMobile, that takes one typed request and returns one typed
 * response.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.UpdateMobileRequest;
import ody.soa.ouser.response.UpdateMobileResponse;

public interface UpdateMobileService {

    OutputDTO<UpdateMobileResponse> updateMobile(InputDTO<UpdateMobileRequest> inputDTO);
}
