/*
 * Declares two operations that share UUserRegistrationResponse as their payload, so the query and
 * the update hand back the same type.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.UUserRegistrationRequest;
import ody.soa.ouser.request.UpdateUserRegistrationInfoRequest;
import ody.soa.ouser.response.UUserRegistrationResponse;

public interface UUserRegistrationService {

    OutputDTO<UUserRegistrationResponse> queryByUserId(InputDTO<UUserRegistrationRequest> inputDTO);

    OutputDTO<UUserRegistrationResponse> updateUserRegistrationInfo(InputDTO<UpdateUserRegistrationInfoRequest> inputDTO);
}
