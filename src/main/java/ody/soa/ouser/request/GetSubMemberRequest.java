/*
 * Carries channelCode, regSource and subMemberNo strings together with a user id. Every field
 * starts null and is stored as given.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GetSubMemberRequest implements IBaseModel<GetSubMemberRequest> {
    private String channelCode;
    private String regSource;
    /**
     * subMemberNo is a String, so leading zeros or letters in it are kept exactly. It is separate
     * from the Long userId.
     */
    private String subMemberNo;
    private Long userId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getSubMemberNo() {
        return subMemberNo;
    }

    public void setSubMemberNo(String subMemberNo) {
        this.subMemberNo = subMemberNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
