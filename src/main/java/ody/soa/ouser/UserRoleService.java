/*
 * Declares the remote contract for reading user-role links. Each of its three methods takes one
 * request wrapped in an InputDTO and answers through an OutputDTO: one returns a PageResponse page
 * and two return plain lists.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.UserRoleQueryRolesPGRequest;
import ody.soa.ouser.request.UserRoleQueryUserRoleListByUserIdAndRoleIdRequest;
import ody.soa.ouser.request.UserRoleQueryUserRoleListRequest;
import ody.soa.ouser.response.UserRoleQueryRolesPGResponse;
import ody.soa.ouser.response.UserRoleQueryUserRoleListByUserIdAndRoleIdResponse;
import ody.soa.ouser.response.UserRoleQueryUserRoleListResponse;
import ody.soa.util.PageResponse;

public interface UserRoleService {

    /**
     * Returns one page inside a PageResponse instead of a whole list, so callers read the page
     * wrapper before the entries, unlike the two list methods below.
     */
    OutputDTO<PageResponse<UserRoleQueryRolesPGResponse>> queryRolesPG(InputDTO<UserRoleQueryRolesPGRequest> inputDTO);

    OutputDTO<List<UserRoleQueryUserRoleListByUserIdAndRoleIdResponse>> queryUserRoleListByUserIdAndRoleId(InputDTO<UserRoleQueryUserRoleListByUserIdAndRoleIdRequest> inputDTO);

    OutputDTO<List<UserRoleQueryUserRoleListResponse>> queryUserRoleList(InputDTO<UserRoleQueryUserRoleListRequest> inputDTO);
}
