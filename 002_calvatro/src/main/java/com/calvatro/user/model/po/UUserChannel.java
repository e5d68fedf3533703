/*
 * Holds one user's record for a channel. It carries channel codes and id, the user id and name,
 * status, registration time, source type, bound merchant, store and shopping guider, inviter and
 * invite time, third-party user and member numbers, member type and level ids, a destroy status
 * and a system code. All members are plain accessor pairs with no validation. Nothing keeps the
 * two channel codes consistent with channelId, or memberLevelId with memberTypeId, so callers must
 * set related fields together.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UUserChannel  extends BasePO{
    /**
     * Two independent code strings; setting one never fills the other or channelId.
     */
    private String channelCode;
    private String sysChannelCode;

    private Long userId;
	private Long channelId;
    private String name;
    private Integer status;
    /**
     * The Date fields hold the caller's object rather than a copy, so mutating a Date after
     * passing it to a setter changes the stored time.
     */
    private java.util.Date registerTime;
    private Integer sourceType;
    /**
     * Free-text bindings with no link to any id field; a null or empty value is stored as given.
     */
    private String bindMerchant;
    private String bindStore;
    private String shoppingGuider;
    private String inviteUser;
    private java.util.Date inviteUserTime;
    private String thirdUserNo;
    private Long memberTypeId;
    private Long memberLevelId;
    /**
     * Returns null until set; unboxing that null into a long throws a NullPointerException.
     */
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
	 * Third-party member number, kept separate from thirdUserNo; either can be set without the
	 * other.
	 */
	private String thirdMermberNo;
    /**
     * Integer code with no values defined here; null when never set.
     */
    private Integer destroyStatus;
    private String sysCode;
    
    public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getThirdMermberNo() {
		return thirdMermberNo;
	}

	public void setThirdMermberNo(String thirdMermberNo) {
		this.thirdMermberNo = thirdMermberNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	/**
	 * Status, sourceType and destroyStatus are separate Integers, and changing one never updates
	 * the others.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this record's
	 * registration time.
	 */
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

	public String getBindMerchant() {
		return bindMerchant;
	}

	public void setBindMerchant(String bindMerchant) {
		this.bindMerchant = bindMerchant;
	}

	public String getBindStore() {
		return bindStore;
	}

	public void setBindStore(String bindStore) {
		this.bindStore = bindStore;
	}

	public String getShoppingGuider() {
		return shoppingGuider;
	}

	public void setShoppingGuider(String shoppingGuider) {
		this.shoppingGuider = shoppingGuider;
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

	public Integer getDestroyStatus() {
		return destroyStatus;
	}

	public void setDestroyStatus(Integer destroyStatus) {
		this.destroyStatus = destroyStatus;
	}


 
    /**
     * Returns the channel code as last set; it is not derived from sysChannelCode or channelId.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }
}
