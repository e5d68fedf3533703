/*
 * Holds a single access token string, exposed as given through one getter and setter pair.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GetAuthorizationTokenResponse implements IBaseModel<GetAuthorizationTokenResponse> {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
