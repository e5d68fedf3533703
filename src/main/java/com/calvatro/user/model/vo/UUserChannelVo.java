/*
 * Describes a member's channel record as a plain bean: channel codes and name, registration source
 * and times, status, expiry, store and merchant, and the member's type and level. It does not
 * extend BaseVO, so it carries only the eighteen fields declared here. It repeats every field of
 * UUserChannelSubVo and adds channelCode, name, registerTime, status, sysChannelCode and userId.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class UUserChannelVo {
    /**
     * channelCode and sysChannelCode are independent strings; this bean never derives one from the
     * other.
     */
    private String channelCode;
    /**
     * effectDeadline is stored as given, with no check against regTime or registerTime.
     */
    private Date effectDeadline;
    private Long memberLevelId;
    private Long memberTypeId;
    private Long merchantId;
    private String name;
    private String outRelationId;
    private String param;
    private String regSource;
    private String regSourceName;
    /**
     * regTime and registerTime are two separate Date fields, each holding the exact Date object
     * passed to its setter, so a caller that fills only one leaves the other null.
     */
    private Date regTime;
    private Date registerTime;
    /**
     * status is a boxed Integer; null means it was never set and is not the same as 0, and the
     * bean does not restrict which numbers are allowed.
     */
    private Integer status;
    private Long storeId;
    private String subMemberNo;
    private String sysChannelCode;
    /**
     * userChannelId and userId are both Long and unrelated here; setting one does not fill the
     * other.
     */
    private Long userChannelId;
    private Long userId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Date getEffectDeadline() {
        return effectDeadline;
    }

    public void setEffectDeadline(Date effectDeadline) {
        this.effectDeadline = effectDeadline;
    }

    public Long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(Long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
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

    public Date getRegTime() {
        return regTime;
    }

    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getSubMemberNo() {
        return subMemberNo;
    }

    public void setSubMemberNo(String subMemberNo) {
        this.subMemberNo = subMemberNo;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }

    public Long getUserChannelId() {
        return userChannelId;
    }

    public void setUserChannelId(Long userChannelId) {
        this.userChannelId = userChannelId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
