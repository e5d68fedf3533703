/*
 * Pairs a channel id with a user id; both are boxed Longs, so either may be null when unset.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserChannelByIdResponse implements IBaseModel<UserGetUserChannelByIdResponse> {
    private Long channelId;
    private Long userId;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
