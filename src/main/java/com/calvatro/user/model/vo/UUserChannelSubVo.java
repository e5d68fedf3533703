/*
 * Carries one member's sub-registration under a user channel: the sub-member number, the parent
 * userChannelId, where and when the member registered, the owning store and merchant, an outside
 * relation id, and the member type and level. It is a getter/setter bean extending BaseVO, with no
 * logic of its own. Its twelve fields also appear, with the same names and types, in
 * UUserChannelVo, but neither class extends the other, so copying between them goes field by
 * field.
 */
package com.calvatro.user.model.vo;

import java.util.Date;
import com.calvatro.project.support.base.model.BaseVO;

public class UUserChannelSubVo extends BaseVO {
    private String subMemberNo;
    private Long userChannelId;
    /**
     * regSource and regSourceName are set separately, so nothing keeps the name in step with the
     * code.
     */
    private String regSource;
    private String regSourceName;
    private String param;
    private Long storeId;
    private Long merchantId;
    private String outRelationId;
    /**
     * The Date setters keep the caller's object rather than a copy, so later changes to that Date
     * show up through the getters.
     */
    private Date regTime;
    private Date effectDeadline;
    private Long memberTypeId;
    private Long memberLevelId;

    public String getSubMemberNo() {
        return subMemberNo;
    }

    public void setSubMemberNo(String subMemberNo) {
        this.subMemberNo = subMemberNo;
    }

    public Long getUserChannelId() {
        return userChannelId;
    }

    public void setUserChannelId(Long userChannelId) {
        this.userChannelId = userChannelId;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getRegSourceName() {
        return regSourceName;
    }

    public void setRegSourceName(String regSourceName) {
        this.regSourceName = regSourceName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }

    public Date getRegTime() {
        return regTime;
    }

    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public Date getEffectDeadline() {
        return effectDeadline;
    }

    public void setEffectDeadline(Date effectDeadline) {
        this.effectDeadline = effectDeadline;
    }

    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public Long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(Long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }
}
