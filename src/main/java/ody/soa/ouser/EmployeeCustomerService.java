/*
 * Declares one call that updates a guide by user id and returns an untyped OutputDTO.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.EmployeeCustomerUpdateGuideByUserIdWithTxRequest;

public interface EmployeeCustomerService {

    OutputDTO updateGuideByUserIdWithTx(InputDTO<EmployeeCustomerUpdateGuideByUserIdWithTxRequest> userIdInDTO);
}
