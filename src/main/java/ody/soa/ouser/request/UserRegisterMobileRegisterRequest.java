/*
 * Request model carrying a mobile, username, password, one channel code and a list of channel
 * codes, all stored exactly as passed.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UserRegisterMobileRegisterRequest implements IBaseModel<UserRegisterMobileRegisterRequest> {
    private String mobile;
    private String username;
    private String password;
    /**
     * Both a single channel code and a list are held. The class does not check that they agree or
     * that only one is set.
     */
    private String channelCode;
    /**
     * The list is stored by reference and may be null or empty.
     */
    private List<String> channelCodes;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
