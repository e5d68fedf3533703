/*
 * Bundles the four values set before a register-user-info call: boolChannel, channelCode, mobile
 * and password, each read back unchanged through its getter.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class RegisterUserInfoRequest implements IBaseModel<RegisterUserInfoRequest> {
    /**
     * Boxed Boolean, so it has three states: null when never set, true and false; unboxing a null
     * into a plain boolean throws NullPointerException.
     */
    private Boolean boolChannel;
    private String channelCode;
    private String mobile;
    private String password;

    public Boolean getBoolChannel() {
        return boolChannel;
    }

    public void setBoolChannel(Boolean boolChannel) {
        this.boolChannel = boolChannel;
    }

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
}
