/*
 * Declares four remote operations, each taking one request object wrapped in InputDTO and
 * answering with an OutputDTO. Only addMenu, with a Long, and updateRoleAndFunction fix a payload
 * type.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.FunctionAddMenuRequest;
import ody.soa.ouser.request.FunctionDeleteRequest;
import ody.soa.ouser.request.FunctionUpdateRequest;
import ody.soa.ouser.request.FunctionUpdateRoleAndFunctionRequest;
import ody.soa.ouser.response.FunctionUpdateRoleAndFunctionResponse;

public interface FunctionRemoteService {

    OutputDTO<Long> addMenu(InputDTO<FunctionAddMenuRequest> inputDTO);

    /**
     * Raw OutputDTO, like delete below, so the signature fixes no payload type and any result must
     * be cast by the caller.
     */
    OutputDTO update(InputDTO<FunctionUpdateRequest> inputDTO);

    OutputDTO delete(InputDTO<FunctionDeleteRequest> inputDTO);

    OutputDTO<FunctionUpdateRoleAndFunctionResponse> updateRoleAndFunction(InputDTO<FunctionUpdateRoleAndFunctionRequest> inputDTO);
}
