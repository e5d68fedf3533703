/*
 * Records a user's membership in one mall system, identified by sysCode: registration time and
 * source, status, membership type and level with the level's end time, an overall effect deadline,
 * and who invited the user and when. It is a getter/setter bean extending BaseVO with no logic.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.util.Date;

public class UserMallSysVo extends BaseVO {
    /**
     * effectDeadline, memberLevelEndTime and registerTime are stored independently with no
     * ordering check, and each setter keeps the caller's Date object rather than a copy.
     */
    private Date effectDeadline;
    /**
     * inviteUser is held as a String, unlike the Long userId, and inviteUserTime is set
     * separately, so either may be null while the other is set.
     */
    private String inviteUser;
    private Date inviteUserTime;
    private Date memberLevelEndTime;
    private Long memberLevelId;
    private Long memberTypeId;
    private Date registerTime;
    private Integer sourceType;
    /**
     * status and sourceType are boxed Integers; null means unset and unboxing it throws
     * NullPointerException.
     */
    private Integer status;
    private String sysCode;
    private Long userId;

    public Date getEffectDeadline() {
        return effectDeadline;
    }

    public void setEffectDeadline(Date effectDeadline) {
        this.effectDeadline = effectDeadline;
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

    public Date getMemberLevelEndTime() {
        return memberLevelEndTime;
    }

    public void setMemberLevelEndTime(Date memberLevelEndTime) {
        this.memberLevelEndTime = memberLevelEndTime;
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

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
