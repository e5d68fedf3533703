/*
 * Request model naming a user id and a channel code string. The setters do no parsing or checking
 * of either value.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserDestroyRequest implements IBaseModel<UserDestroyRequest> {
    private String channelCodeStr;
    private Long userId;

    public String getChannelCodeStr() {
        return channelCodeStr;
    }

    public void setChannelCodeStr(String channelCodeStr) {
        this.channelCodeStr = channelCodeStr;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
