/*
 * Declares two employee lookups, one returning employee detail and one returning employee info.
 * Each takes its own request type wrapped in InputDTO and returns the matching response in an
 * OutputDTO.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.EmployeeGetEmployeeDetailRequest;
import ody.soa.ouser.request.EmployeeGetEmployeeInfoRequest;
import ody.soa.ouser.response.EmployeeGetEmployeeDetailResponse;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;

public interface EmployeeGetEmployeeDetail {

    OutputDTO<EmployeeGetEmployeeDetailResponse> getEmployeeDetail(InputDTO<EmployeeGetEmployeeDetailRequest> inputDTO);

    OutputDTO<EmployeeGetEmployeeInfoResponse> getEmployeeInfo(InputDTO<EmployeeGetEmployeeInfoRequest> inputDTO);
}
