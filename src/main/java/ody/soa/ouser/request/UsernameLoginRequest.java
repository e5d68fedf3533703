/*
 * Request model carrying a username, a list of channel codes, a member type code and an outside
 * relation id. All are stored as passed.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UsernameLoginRequest implements IBaseModel<UsernameLoginRequest> {
    /**
     * The channel code list is kept by reference and may be null or empty, and nothing here
     * removes duplicates.
     */
    private List<String> channelCodes;
    private String memberTypeCode;
    /**
     * An unset value reads as null, and the class does not require it alongside the username.
     */
    private String outRelationId;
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

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
