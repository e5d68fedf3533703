/*
 * Declares the employee account operations exposed as remote calls. These cover login by user name
 * or mobile, registration, password and mobile changes, and existence checks. They also cover
 * deletion, permission queries over stores, channels, merchants and functions, and lookups and
 * validation keyed by ut. Every method takes a single request in InputDTO and returns an
 * OutputDTO. queryUserMerchantPosition and the last five methods declare no checked exception; all
 * other methods declare throws Exception, so their callers must catch or propagate it.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.AuthEmployeeRightRequst;
import ody.soa.ouser.request.BuildCacheByUtRequest;
import ody.soa.ouser.request.EmpLoginDeduplicateRequest;
import ody.soa.ouser.request.EmployeeAdminPasswordRequest;
import ody.soa.ouser.request.EmployeeCheckUserRequest;
import ody.soa.ouser.request.EmployeeDeleteRequest;
import ody.soa.ouser.request.EmployeeJudgeMobileExistRequest;
import ody.soa.ouser.request.EmployeeJudgeUserExistRequest;
import ody.soa.ouser.request.EmployeeMobileBatchCheckRequest;
import ody.soa.ouser.request.EmployeeQueryAuthSysCodeRequest;
import ody.soa.ouser.request.EmployeeQuerySysCodeRequest;
import ody.soa.ouser.request.EmployeeQueryUserMerchantPositionRequest;
import ody.soa.ouser.request.EmployeeRegisterLoginRequest;
import ody.soa.ouser.request.EmployeeRegisterRequest;
import ody.soa.ouser.request.EmployeeResetPasswordRequest;
import ody.soa.ouser.request.EmployeeUpdateMobileRequest;
import ody.soa.ouser.request.EmployeeUpdateMobileWithoutVerifyCodeRequest;
import ody.soa.ouser.request.EmployeeUpdatePasswordRequest;
import ody.soa.ouser.request.GetEmployeeByUtRequest;
import ody.soa.ouser.request.LoginByMobileRequest;
import ody.soa.ouser.request.LoginByUserNameRequest;
import ody.soa.ouser.request.QueryEmployeeAuthChannelRequest;
import ody.soa.ouser.request.QueryEmployeeAuthFunctionRequest;
import ody.soa.ouser.request.QueryEmployeeAuthInfoRequest;
import ody.soa.ouser.request.QueryEmployeeAuthMerchantRequest;
import ody.soa.ouser.request.QueryEmployeeAuthStoreRequest;
import ody.soa.ouser.request.QueryEmployeeByParamRequest;
import ody.soa.ouser.request.QueryEmployeeOfManagerRequest;
import ody.soa.ouser.request.ValidateEmpUtRequest;
import ody.soa.ouser.response.BuildCacheByUtResponse;
import ody.soa.ouser.response.EmployeeAdminResetResponse;
import ody.soa.ouser.response.EmployeeCheckUserResponse;
import ody.soa.ouser.response.EmployeeDeleteUserResponse;
import ody.soa.ouser.response.EmployeeJudgeMobileExistResponse;
import ody.soa.ouser.response.EmployeeJudgeUserExistResponse;
import ody.soa.ouser.response.EmployeeMobileBatchCheckResponse;
import ody.soa.ouser.response.EmployeeQueryAuthSysCodeResponse;
import ody.soa.ouser.response.EmployeeQuerySysCodeResponse;
import ody.soa.ouser.response.EmployeeQueryUserMerchantPositionResponse;
import ody.soa.ouser.response.EmployeeRegisterLoginResponse;
import ody.soa.ouser.response.EmployeeRegisterResponse;
import ody.soa.ouser.response.EmployeeResetPasswordResponse;
import ody.soa.ouser.response.EmployeeUpdateMobileResponse;
import ody.soa.ouser.response.EmployeeUpdateMobileWithoutCodeResponse;
import ody.soa.ouser.response.EmployeeUpdatePasswordResponse;
import ody.soa.ouser.response.GetEmployeeByUtResponse;
import ody.soa.ouser.response.LoginByMobileResponse;
import ody.soa.ouser.response.LoginByUserNameResponse;
import ody.soa.ouser.response.QueryEmployeeAuthChannelResponse;
import ody.soa.ouser.response.QueryEmployeeAuthFunctionResponse;
import ody.soa.ouser.response.QueryEmployeeAuthInfoResponse;
import ody.soa.ouser.response.QueryEmployeeAuthMerchantResponse;
import ody.soa.ouser.response.QueryEmployeeAuthStoreResponse;
import ody.soa.ouser.response.QueryEmployeeByParamResponse;
import ody.soa.ouser.response.QueryEmployeeOfManagerResponse;
import ody.soa.ouser.response.ValidateEmpByUtResponse;

public interface EmployeeService {

    /**
     * Has no throws clause, unlike the login and account methods that follow, so an implementation
     * cannot surface checked exceptions from this call.
     */
    OutputDTO<EmployeeQueryUserMerchantPositionResponse> queryUserMerchantPosition(InputDTO<EmployeeQueryUserMerchantPositionRequest> inputDTO);

    /**
     * One of two login paths; loginByMobile takes a mobile-based request instead of a user-name
     * request, and each returns its own response type.
     */
    OutputDTO<LoginByUserNameResponse> loginByUserName(InputDTO<LoginByUserNameRequest> inputDTO) throws Exception;

    OutputDTO<LoginByMobileResponse> loginByMobile(InputDTO<LoginByMobileRequest> inputDTO) throws Exception;

    /**
     * resetPassword and resetPasswordByManager use different types: the manager variant takes an
     * EmployeeAdminPasswordRequest and returns an EmployeeAdminResetResponse.
     */
    OutputDTO<EmployeeResetPasswordResponse> resetPassword(InputDTO<EmployeeResetPasswordRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeAdminResetResponse> resetPasswordByManager(InputDTO<EmployeeAdminPasswordRequest> inputDTO) throws Exception;

    /**
     * updateMobile and updateMobilelWithoutVerificationCode take different request types and
     * return different response types, so a caller selects the operation through the request it
     * builds.
     */
    OutputDTO<EmployeeUpdateMobileResponse> updateMobile(InputDTO<EmployeeUpdateMobileRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeUpdateMobileWithoutCodeResponse> updateMobilelWithoutVerificationCode(InputDTO<EmployeeUpdateMobileWithoutVerifyCodeRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeRegisterResponse> register(InputDTO<EmployeeRegisterRequest> inputDTO) throws Exception;

    /**
     * userNameExist and mobileExist each return a dedicated response type rather than a bare
     * Boolean.
     */
    OutputDTO<EmployeeJudgeUserExistResponse> userNameExist(InputDTO<EmployeeJudgeUserExistRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeJudgeMobileExistResponse> mobileExist(InputDTO<EmployeeJudgeMobileExistRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeUpdatePasswordResponse> updatePassword(InputDTO<EmployeeUpdatePasswordRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeCheckUserResponse> checkUser(InputDTO<EmployeeCheckUserRequest> inputDTO) throws Exception;

    /**
     * querySysCode and queryAuthSysCode are separate calls, each with its own request and response
     * types.
     */
    OutputDTO<EmployeeQuerySysCodeResponse> querySysCode(InputDTO<EmployeeQuerySysCodeRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeQueryAuthSysCodeResponse> queryAuthSysCode(InputDTO<EmployeeQueryAuthSysCodeRequest> inputDTO) throws Exception;

    /**
     * registerLogin and backendRegisterLogin share both their request and response types, so at
     * the type level they differ only in which operation the implementation runs.
     */
    OutputDTO<EmployeeRegisterLoginResponse> registerLogin(InputDTO<EmployeeRegisterLoginRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeRegisterLoginResponse> backendRegisterLogin(InputDTO<EmployeeRegisterLoginRequest> inputDTO) throws Exception;

    OutputDTO<EmployeeDeleteUserResponse> deleteUserById(InputDTO<EmployeeDeleteRequest> inputDTO) throws Exception;

    /**
     * Takes a single batch request and returns a List of EmployeeMobileBatchCheckResponse inside
     * the OutputDTO.
     */
    OutputDTO<List<EmployeeMobileBatchCheckResponse>> batchCheckMobile(InputDTO<EmployeeMobileBatchCheckRequest> inputDTO) throws Exception;

    /**
     * Returns a List, so one parameter request can yield several employees or none.
     */
    OutputDTO<List<QueryEmployeeByParamResponse>> queryEmployeeByParam(InputDTO<QueryEmployeeByParamRequest> inputDTO) throws Exception;

    /**
     * This method and the other queryEmployeeAuth methods below, for channel, merchant, info and
     * function, each use their own request and response pair.
     */
    OutputDTO<QueryEmployeeAuthStoreResponse> queryEmployeeAuthStore(InputDTO<QueryEmployeeAuthStoreRequest> inputDTO) throws Exception;

    OutputDTO<QueryEmployeeAuthChannelResponse> queryEmployeeAuthChannel(InputDTO<QueryEmployeeAuthChannelRequest> inputDTO) throws Exception;

    OutputDTO<QueryEmployeeAuthMerchantResponse> queryEmployeeAuthMerchant(InputDTO<QueryEmployeeAuthMerchantRequest> inputDTO) throws Exception;

    /**
     * buildCacheByUt, getUserByUt and validateUt all take ut-keyed requests, and each has its own
     * request and response types.
     */
    OutputDTO<BuildCacheByUtResponse> buildCacheByUt(InputDTO<BuildCacheByUtRequest> inputDTO) throws Exception;

    OutputDTO<QueryEmployeeAuthInfoResponse> queryEmployeeAuthInfo(InputDTO<QueryEmployeeAuthInfoRequest> inputDTO) throws Exception;

    OutputDTO<QueryEmployeeAuthFunctionResponse> queryEmployeeAuthFunction(InputDTO<QueryEmployeeAuthFunctionRequest> inputDTO) throws Exception;

    /**
     * Returns a raw OutputDTO with no type argument, so any payload read from it must be cast by
     * the caller.
     */
    OutputDTO authEmployeeRight(InputDTO<AuthEmployeeRightRequst> inputDTO);

    OutputDTO<QueryEmployeeOfManagerResponse> queryEmployeeOfManager(InputDTO<QueryEmployeeOfManagerRequest> inputDTO);

    OutputDTO<GetEmployeeByUtResponse> getUserByUt(InputDTO<GetEmployeeByUtRequest> inputDTO);

    OutputDTO<ValidateEmpByUtResponse> validateUt(InputDTO<ValidateEmpUtRequest> inputDTO);

    /**
     * Typed as OutputDTO<Object>, so this signature does not fix the type of the payload.
     */
    OutputDTO<Object> loginDeduplicate(InputDTO<EmpLoginDeduplicateRequest> inputDTO);
}
