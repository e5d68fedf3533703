/*
 * Declares four remote department operations: listing departments for a given id, linking a
 * department to an organisation, finding the nearest merchant node, and checking whether a user is
 * in the root. Each method takes its argument wrapped in InputDTO and returns an OutputDTO.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.DepartmentGetNearlyMerchantNodeRequest;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;
import ody.soa.ouser.response.DepartmentGetNearlyMerchantNodeResponse;
import ody.soa.ouser.response.DepartmentListResponse;

public interface DepartmentRemoteService {

    OutputDTO<List<DepartmentListResponse>> list(InputDTO<Long> departmentId);

    OutputDTO relDepartmentToOrg(InputDTO<DepartmentRelDepartmentToOrgRequest> param);

    OutputDTO<DepartmentGetNearlyMerchantNodeResponse> getNearlyMerchantNode(InputDTO<DepartmentGetNearlyMerchantNodeRequest> param);

    OutputDTO<Boolean> checkUserInRoot(InputDTO<Long> userId);
}
