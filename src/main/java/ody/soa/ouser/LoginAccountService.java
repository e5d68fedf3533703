/*
 * Declares two lookups, each taking one typed request in InputDTO and returning a single typed
 * response, not a list.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.LoginAccountQueryOpenIdByUserIdRequest;
import ody.soa.ouser.request.LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest;
import ody.soa.ouser.response.LoginAccountQueryOpenIdByUserIdResponse;
import ody.soa.ouser.response.LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse;

public interface LoginAccountService {

    /**
     * Request and response types are specific to this method and are not shared with
     * queryOpenIdByUserId below.
     */
    OutputDTO<LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse> queryWechatAccountByUnionIdOrUserId(InputDTO<LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest> inputDTO);

    OutputDTO<LoginAccountQueryOpenIdByUserIdResponse> queryOpenIdByUserId(InputDTO<LoginAccountQueryOpenIdByUserIdRequest> inputDTO);
}
