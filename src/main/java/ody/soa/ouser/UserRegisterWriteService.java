/*
 * Declares four registration operations. register and mobileRegister are marked @Deprecated, so
 * the compiler flags calls to them.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.GoodReceiverRegisterByMobileRequest;
import ody.soa.ouser.request.UserMobileAndChannelRegisterRequest;
import ody.soa.ouser.request.UserRegisterMobileRegisterRequest;
import ody.soa.ouser.request.UserRegisterRegisterRequest;
import ody.soa.ouser.response.GoodReceiverRegisterByMobileResponse;
import ody.soa.ouser.response.OutputUserDTO;
import ody.soa.ouser.response.UserRegisterMobileRegisterResponse;
import ody.soa.ouser.response.UserRegisterRegisterResponse;
import ody.soa.ouser.response.UserRegisterResponse;

public interface UserRegisterWriteService {

    @Deprecated
    OutputDTO<UserRegisterRegisterResponse> register(InputDTO<UserRegisterRegisterRequest> inputDto);

    @Deprecated
    OutputDTO<UserRegisterMobileRegisterResponse> mobileRegister(InputDTO<UserRegisterMobileRegisterRequest> inputDto);

    /**
     * Not deprecated, and the only method in this interface that returns OutputUserDTO instead of
     * OutputDTO.
     */
    OutputUserDTO<UserRegisterResponse> mobileAndChannelRegister(InputDTO<UserMobileAndChannelRegisterRequest> inputDto);

    /**
     * Takes GoodReceiverRegisterByMobileRequest and returns one typed response in a plain
     * OutputDTO.
     */
    OutputDTO<GoodReceiverRegisterByMobileResponse> goodReceiverRegisterByMobile( InputDTO<GoodReceiverRegisterByMobileRequest> inputDto);
}
