/*
 * Holds one user's membership record within one mall system as a bean extending BasePO. It pairs a
 * user ID with a system code and adds status, registration, source, inviter and member-level data.
 * Values go in and out only through plain accessors, with no checks and no derived fields.
 * toString prints the eleven fields declared here but nothing from BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UUserMallSys extends BasePO{
    /** 用户ID **/
    private Long userId;
    /** 商城系统Code **/
    private String sysCode;
    /** 用户状态 **/
    private Integer status;
    /** 注册时间 **/
    private java.util.Date registerTime;
    /** 用户来源类型 **/
    private Integer sourceType;
    /**邀请人**/
    private String  inviteUser;
    /**邀请人时间**/
    private Date inviteUserTime;
    /** 用户等级会籍类型id*/
    private Long  memberTypeId;
    /** 用户等级*/
    private Long  memberLevelId;
    /**会员等级结束时间**/
    private Date memberLevelEndTime;

    /**会员生效期限**/
    private Date effectDeadline;

    /**
     * The only constructor takes no arguments, so every field, including userId and sysCode,
     * starts as null and must be filled through the setters.
     */
    public UUserMallSys() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * registerTime is spelled as the fully qualified java.util.Date, which is the same type as the
     * imported Date used by the other time fields.
     */
    public java.util.Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(java.util.Date registerTime) {
        this.registerTime = registerTime;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }

    public Date getInviteUserTime() {
        return inviteUserTime;
    }

    public void setInviteUserTime(Date inviteUserTime) {
        this.inviteUserTime = inviteUserTime;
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

    /**
     * Each Date getter hands back the stored instance rather than a copy, so calling a mutator
     * such as setTime on the result changes this record too.
     */
    public Date getMemberLevelEndTime() {
        return memberLevelEndTime;
    }

    public void setMemberLevelEndTime(Date memberLevelEndTime) {
        this.memberLevelEndTime = memberLevelEndTime;
    }

    public Date getEffectDeadline() {
        return effectDeadline;
    }

    public void setEffectDeadline(Date effectDeadline) {
        this.effectDeadline = effectDeadline;
    }

    @Override
    public String toString() {
        // String concatenation turns any unset field into the text null, so a partly filled record
        // still prints without throwing.
        return "UUserMallSys [userId=" + userId + ", sysCode=" + sysCode + ", status=" + status + ", registerTime="
                + registerTime + ", sourceType=" + sourceType + ", inviteUser=" + inviteUser +", inviteUserTime=" + inviteUserTime +
                ", memberTypeId=" + memberTypeId + ", memberLevelId=" + memberLevelId + ", memberLevelEndTime=" +memberLevelEndTime+", effectDeadline="+effectDeadline+ "]";
    }

}
