/*
 * Carries channel code, mobile, username and two password strings in one request body. Nothing
 * here validates them, so an unset field stays null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class ChangePasswordRequest implements IBaseModel<ChangePasswordRequest> {
    private String channelCode;
    private String mobile;
    private String password;
    /**
     * password1 is a second, separate password string. Nothing in this class compares it with
     * password or requires either one to be set.
     */
    private String password1;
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

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
