/*
 * A mutable request model with a list of channel codes and three strings: memberTypeCode, mobile
 * and outRelationId. The channel code list is kept by reference, so the caller's later edits to it
 * show through the getter. Every field the caller leaves unset reads as null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class MobileLoginRequest implements IBaseModel<MobileLoginRequest> {
    private List<String> channelCodes;
    private String memberTypeCode;
    private String mobile;
    private String outRelationId;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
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

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }
}
