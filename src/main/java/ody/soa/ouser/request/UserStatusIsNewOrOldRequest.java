/*
 * Request model carrying a user id, a system code and a list of channel code strings, each stored
 * unchanged.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UserStatusIsNewOrOldRequest implements IBaseModel<UserStatusIsNewOrOldRequest> {
    /**
     * Despite the singular name, this holds a list, stored by the reference passed to the setter.
     */
    private List<String> channelCode;
    private String sysCode;
    private Long userId;

    public List<String> getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(List<String> channelCode) {
        this.channelCode = channelCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
