/*
 * Pairs an appId with an isForceUpdate flag. The flag is a Boolean object, so null is a third
 * state beside true and false that readers must handle.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GetAuthorizationTokenRequest implements IBaseModel<GetAuthorizationTokenRequest> {
    private String appId;
    private Boolean isForceUpdate;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Boolean getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(Boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
