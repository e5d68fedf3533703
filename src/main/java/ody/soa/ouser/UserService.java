/*
 * Declares the remote contract for user accounts. It covers lookups by conditions, by id for a
 * channel and by third user number, paged searches, profile and member updates, registration,
 * password calls and calls keyed by a ut value. Each of the fourteen methods takes one request
 * wrapped in an InputDTO and answers through an OutputDTO. A caller therefore builds the request
 * object, wraps it, then unwraps the result. The interface holds no state and fixes no order of
 * calls.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.ChangePasswordRequest;
import ody.soa.ouser.request.GetUserByUtRequest;
import ody.soa.ouser.request.RegisterUserInfoRequest;
import ody.soa.ouser.request.UpdatePasswordRequest;
import ody.soa.ouser.request.UserGetUserByConditionsRequest;
import ody.soa.ouser.request.UserGetUserByConditionsWithPageRequest;
import ody.soa.ouser.request.UserGetUserChannelByIdRequest;
import ody.soa.ouser.request.UserGetUserIdByThirdUserNoRequest;
import ody.soa.ouser.request.UserGetUserOnlyByConditionsWithPageRequest;
import ody.soa.ouser.request.UserMemberInfoUpdateRequest;
import ody.soa.ouser.request.UserQueryBirthUserListRequest;
import ody.soa.ouser.request.UserStatusIsNewOrOldRequest;
import ody.soa.ouser.request.UserUpdateUserInfoRequest;
import ody.soa.ouser.request.ValidateUtRequest;
import ody.soa.ouser.response.ChangePasswordResponse;
import ody.soa.ouser.response.GetUserByUtResponse;
import ody.soa.ouser.response.RegisterUserInfoResponse;
import ody.soa.ouser.response.UpdatePasswordResponse;
import ody.soa.ouser.response.UserGetUserByConditionsResponse;
import ody.soa.ouser.response.UserGetUserByConditionsWithPageResponse;
import ody.soa.ouser.response.UserGetUserChannelByIdResponse;
import ody.soa.ouser.response.UserGetUserIdByThirdUserNoResponse;
import ody.soa.ouser.response.UserGetUserOnlyByConditionsWithPageResponse;
import ody.soa.ouser.response.UserMemberInfoUpdateResponse;
import ody.soa.ouser.response.UserQueryBirthUserListResponse;
import ody.soa.ouser.response.UserStatusIsNewOrOldResponse;
import ody.soa.ouser.response.ValidateByUtResponse;
import ody.soa.util.PageResponse;

public interface UserService {

    /**
     * Returns an unpaged list for the given conditions. The two WithPage methods below return a
     * PageResponse page instead.
     */
    OutputDTO<List<UserGetUserByConditionsResponse>> getUserByConditions(InputDTO<UserGetUserByConditionsRequest> inputDTO);

    OutputDTO<UserGetUserChannelByIdResponse> getUserChannelById(InputDTO<UserGetUserChannelByIdRequest> inputDTO);

    /**
     * The result is a list, so callers must handle zero or several entries rather than assume
     * exactly one id comes back.
     */
    OutputDTO<List<UserGetUserIdByThirdUserNoResponse>> getUserIdByThirdUserNo(InputDTO<UserGetUserIdByThirdUserNoRequest> inputDTO);

    /**
     * Paged counterpart of getUserByConditions: its results arrive inside a PageResponse and use
     * their own request and response types.
     */
    OutputDTO<PageResponse<UserGetUserByConditionsWithPageResponse>> getUserByConditionsWithPage(InputDTO<UserGetUserByConditionsWithPageRequest> inputDTO);

    /**
     * A separate paged query with its own request and response types. It shares no types with
     * getUserByConditionsWithPage, so a change to one does not carry over to the other.
     */
    OutputDTO<PageResponse<UserGetUserOnlyByConditionsWithPageResponse>> getUserOnlyByConditionsWithPage(InputDTO<UserGetUserOnlyByConditionsWithPageRequest> inputDTO);

    /**
     * The returned OutputDTO carries no type argument, so the compiler checks nothing about its
     * payload. The fully qualified names here and below name the same InputDTO and OutputDTO
     * classes imported above.
     */
    com.calvatro.soa.OutputDTO updateUserInfo(com.calvatro.soa.InputDTO<UserUpdateUserInfoRequest> inputDTO);

    /**
     * Returns a plain list, with no paging, for the birth-user query.
     */
    com.calvatro.soa.OutputDTO<List<UserQueryBirthUserListResponse>> queryBirthUserList(com.calvatro.soa.InputDTO<UserQueryBirthUserListRequest> inputDTO);

    com.calvatro.soa.OutputDTO<UserStatusIsNewOrOldResponse> queryUserStatusIsNewOrOld(com.calvatro.soa.InputDTO<UserStatusIsNewOrOldRequest> inputDTO);

    com.calvatro.soa.OutputDTO<RegisterUserInfoResponse> registerUserInfo(com.calvatro.soa.InputDTO<RegisterUserInfoRequest> inputDTO);

    /**
     * The method is spelled updteUserMemberInfo, and implementations and callers must match that
     * spelling exactly. Renaming it changes the remote contract.
     */
    com.calvatro.soa.OutputDTO<UserMemberInfoUpdateResponse> updteUserMemberInfo(com.calvatro.soa.InputDTO<UserMemberInfoUpdateRequest> inputDTO);

    com.calvatro.soa.OutputDTO<GetUserByUtResponse> getUserByUt(com.calvatro.soa.InputDTO<GetUserByUtRequest> inputDTO);

    /**
     * changePassword and updatePassword are distinct calls with separate request and response
     * types. ChangePasswordRequest carries channel code, mobile, username and two password
     * strings.
     */
    com.calvatro.soa.OutputDTO<ChangePasswordResponse> changePassword(com.calvatro.soa.InputDTO<ChangePasswordRequest> inputDTO);

    com.calvatro.soa.OutputDTO<UpdatePasswordResponse> updatePassword(com.calvatro.soa.InputDTO<UpdatePasswordRequest> inputDTO);

    /**
     * The response type is ValidateByUtResponse while the request is ValidateUtRequest. Search for
     * both names when tracing this call.
     */
    com.calvatro.soa.OutputDTO<ValidateByUtResponse> validateUt(com.calvatro.soa.InputDTO<ValidateUtRequest> inputDTO);
}
