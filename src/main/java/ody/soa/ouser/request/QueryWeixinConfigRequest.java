/*
 * A request model of four independent String fields: appId, name, state and type. Each starts
 * null, and each setter stores its argument unchanged, so an empty string and null stay distinct.
 * No field is trimmed or validated.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class QueryWeixinConfigRequest implements IBaseModel<QueryWeixinConfigRequest> {
    private String appId;
    private String name;
    private String state;
    private String type;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
