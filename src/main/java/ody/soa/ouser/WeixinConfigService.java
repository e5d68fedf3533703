/*
 * Declares the remote contract for Weixin settings: one call returns an authorization token for a
 * request, the other a list of configuration entries. Both go through InputDTO and OutputDTO
 * wrappers.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.GetAuthorizationTokenRequest;
import ody.soa.ouser.request.QueryWeixinConfigRequest;
import ody.soa.ouser.response.GetAuthorizationTokenResponse;
import ody.soa.ouser.response.QueryWeixinConfigResponse;

public interface WeixinConfigService {

    OutputDTO<GetAuthorizationTokenResponse> getAuthorizationToken(InputDTO<GetAuthorizationTokenRequest> inputDTO);

    OutputDTO<List<QueryWeixinConfigResponse>> queryWeixinConfigList(InputDTO<QueryWeixinConfigRequest> inputDTO);
}
