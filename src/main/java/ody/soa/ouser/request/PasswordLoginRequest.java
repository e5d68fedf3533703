/*
 * A mutable request model holding the fields of MobileLoginRequest (the channel code list,
 * memberTypeCode, mobile and outRelationId) plus password and username strings. The two classes
 * are declared separately, so adding a field to one does not add it to the other. Lists are kept
 * by reference, and every unset field reads as null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class PasswordLoginRequest implements IBaseModel<PasswordLoginRequest> {
    private List<String> channelCodes;
    private String memberTypeCode;
    private String mobile;
    private String outRelationId;
    private String password;
    private String username;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
