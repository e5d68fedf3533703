/*
 * Holds one configuration record with an app id, name, state, type, channel code and redirect URI.
 * All fields are Strings with getters and setters and no validation.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryWeixinConfigResponse implements IBaseModel<QueryWeixinConfigResponse> {
    /**
     * None of the six String fields is parsed or checked here, and an unset field reads back as
     * null.
     */
    private String appId;
    private String name;
    private String state;
    private String type;
    private String channelCode;
    /**
     * Stored exactly as given; the class does not check or encode it as a URI.
     */
    private String redirectUri;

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
}
