/*
 * Declares seven operations with two result wrappers: login and destroy return OutputUserDTO, and
 * the other five return OutputDTO. destroy and loginDeduplicate declare Object as the payload, so
 * their signatures fix no concrete result type.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.GetUserCookieByUserIdRequest;
import ody.soa.ouser.request.LoginDeduplicateRequest;
import ody.soa.ouser.request.MobileLoginRequest;
import ody.soa.ouser.request.PasswordLoginRequest;
import ody.soa.ouser.request.UserDestroyRequest;
import ody.soa.ouser.request.UserLoginRequest;
import ody.soa.ouser.request.UsernameLoginRequest;
import ody.soa.ouser.response.GetUserCookieByUserIdResponse;
import ody.soa.ouser.response.MobileLoginResponse;
import ody.soa.ouser.response.OutputUserDTO;
import ody.soa.ouser.response.PasswordLoginResponse;
import ody.soa.ouser.response.UserLoginResponse;
import ody.soa.ouser.response.UsernameLoginResponse;

public interface UserLoginWriteService {

    /**
     * mobileLogin, usernameLogin and passwordLogin each take and return their own typed request
     * and response, with no type shared among them.
     */
    OutputDTO<MobileLoginResponse> mobileLogin(InputDTO<MobileLoginRequest> inputDTO);

    OutputDTO<UsernameLoginResponse> usernameLogin(InputDTO<UsernameLoginRequest> inputDTO);

    OutputDTO<PasswordLoginResponse> passwordLogin(InputDTO<PasswordLoginRequest> inputDTO);

    /**
     * Returns OutputUserDTO from ody.soa.ouser.response rather than the shared OutputDTO, so
     * callers of login handle a different wrapper type.
     */
    OutputUserDTO<UserLoginResponse> login(InputDTO<UserLoginRequest> inputDTO);

    OutputUserDTO<Object> destroy(InputDTO<UserDestroyRequest> inputDTO);

    OutputDTO<Object> loginDeduplicate(InputDTO<LoginDeduplicateRequest> inputDTO);

    /**
     * Returns a typed GetUserCookieByUserIdResponse in a plain OutputDTO.
     */
    OutputDTO<GetUserCookieByUserIdResponse> getUserCookieByUserId(InputDTO<GetUserCookieByUserIdRequest> inputDTO);
}
