package ody.soa.odts.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.odts.response.AuthQueryApplicationInfoResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class AuthQueryApplicationInfoRequest implements SoaSdkRequest<Object, List<AuthQueryApplicationInfoResponse>>, IBaseModel<AuthQueryApplicationInfoRequest> {

    @Override
    public String getClientMethod() {
        return "queryApplicationInfo";
    }
}
