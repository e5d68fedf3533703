/*
 * Declares three user-information reads: getUserInfoDetail returns one object, while
 * getUserInfoDetailPage and listUserIdentityInfoPage return PageResponse pages.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.UserGetUserInfoDetailPageRequest;
import ody.soa.ouser.request.UserGetUserInfoDetailRequest;
import ody.soa.ouser.request.UserListUserIdentityInfoPageRequest;
import ody.soa.ouser.response.UserGetUserInfoDetailPageResponse;
import ody.soa.ouser.response.UserGetUserInfoDetailResponse;
import ody.soa.ouser.response.UserListUserIdentityInfoPageResponse;
import ody.soa.util.PageResponse;

public interface UserInfoReadService {

    OutputDTO<UserGetUserInfoDetailResponse> getUserInfoDetail(InputDTO<UserGetUserInfoDetailRequest> inputDTO);

    /**
     * Uses separate request and response types from getUserInfoDetail, so a page entry cannot be
     * used where the single detail response is expected.
     */
    OutputDTO<PageResponse<UserGetUserInfoDetailPageResponse>> getUserInfoDetailPage(InputDTO<UserGetUserInfoDetailPageRequest> inputDTO);

    OutputDTO<PageResponse<UserListUserIdentityInfoPageResponse>> listUserIdentityInfoPage(InputDTO<UserListUserIdentityInfoPageRequest> inputDTO);
}
