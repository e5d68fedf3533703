/*
 * Request model bundling a channel code, mobile, username and password. Each field is a plain
 * String stored and returned unchanged, and any field left unset reads as null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UpdatePasswordRequest implements IBaseModel<UpdatePasswordRequest> {
    private String channelCode;
    private String mobile;
    /**
     * The password is held exactly as passed to the setter, and nothing here transforms it.
     */
    private String password;
    private String username;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
