/*
 * Declares one paged employee listing call, whose result comes back as a PageResponse of employee
 * entries wrapped in OutputDTO.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.EmployeeListEmployeePageRequest;
import ody.soa.ouser.response.EmployeeListEmployeePageResponse;
import ody.soa.util.PageResponse;

public interface EmployeeListEmployeePage {

    OutputDTO<PageResponse<EmployeeListEmployeePageResponse>> listEmployeePage(InputDTO<EmployeeListEmployeePageRequest> inputDTO);
}
