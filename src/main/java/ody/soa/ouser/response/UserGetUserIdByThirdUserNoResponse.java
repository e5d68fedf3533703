/*
 * Holds a channel code, a channel id, a third-user-number string and a user id together. Values
 * are stored as passed, and nothing here ties the channel code to the channel id.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserGetUserIdByThirdUserNoResponse implements IBaseModel<UserGetUserIdByThirdUserNoResponse> {
    private String channelCode;
    private Long channelId;
    private String thirdUserNo;
    private Long userId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getThirdUserNo() {
        return thirdUserNo;
    }

    public void setThirdUserNo(String thirdUserNo) {
        this.thirdUserNo = thirdUserNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
