/*
 * Declares three user queries: queryUserBaseInfo returns one object, getUserInfoListByUserAPI a
 * plain List, and queryUserInfoByPage a PageResponse page.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.UserGetUserInfoListByUserAPIRequest;
import ody.soa.ouser.request.UserQueryUserBaseInfoRequest;
import ody.soa.ouser.request.UserQueryUserInfoByPageRequest;
import ody.soa.ouser.response.UserGetUserInfoListByUserAPIResponse;
import ody.soa.ouser.response.UserQueryUserBaseInfoResponse;
import ody.soa.ouser.response.UserQueryUserInfoByPageResponse;
import ody.soa.util.PageResponse;

public interface UserAPIService {

    OutputDTO<UserQueryUserBaseInfoResponse> queryUserBaseInfo(InputDTO<UserQueryUserBaseInfoRequest> inputDTO);

    /**
     * Returns a List with no paging wrapper, so every match arrives in one response, unlike
     * queryUserInfoByPage below.
     */
    OutputDTO<List<UserGetUserInfoListByUserAPIResponse>> getUserInfoListByUserAPI(InputDTO<UserGetUserInfoListByUserAPIRequest> inputDTO);

    OutputDTO<PageResponse<UserQueryUserInfoByPageResponse>> queryUserInfoByPage(InputDTO<UserQueryUserInfoByPageRequest> inputDTO);
}
