/*
 * Request model carrying a mobile, a channel code, a member type code and a blue-card flag. All
 * fields are stored as passed, with no checks.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserMemberInfoUpdateRequest implements IBaseModel<UserMemberInfoUpdateRequest> {
    private String channelCode;
    /**
     * As a Boolean wrapper, unset means null rather than false. The accessors getIsBlueCard and
     * setIsBlueCard keep the field's name.
     */
    private Boolean isBlueCard;
    private String memberTypeCode;
    private String mobile;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Boolean getIsBlueCard() {
        return isBlueCard;
    }

    public void setIsBlueCard(Boolean isBlueCard) {
        this.isBlueCard = isBlueCard;
    }

    public String getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(String memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
