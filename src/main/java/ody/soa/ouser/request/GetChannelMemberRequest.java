/*
 * Pairs a channelCode string with a user id as one request body. Both are null until set and
 * stored unchecked.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GetChannelMemberRequest implements IBaseModel<GetChannelMemberRequest> {
    private String channelCode;
    private Long userId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
