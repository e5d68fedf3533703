/*
 * Declares one call that lists department directors for a request and returns the matches as a
 * list inside an OutputDTO.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.EmployeeListDepartmentDirectorRequest;
import ody.soa.ouser.response.EmployeeListDepartmentDirectorResponse;

public interface EmployeeListDepartmentDirector {

    OutputDTO<List<EmployeeListDepartmentDirectorResponse>> listDepartmentDirector(InputDTO<EmployeeListDepartmentDirectorRequest> inputDTO);
}
