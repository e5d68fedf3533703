/*
 * Describes one membership level for an entity: member type and its name, level name, level type
 * and code, entity type and id, an availability flag, and create and update audit details. It
 * extends the BasePO from the user model package, not the one the other persistent objects use,
 * and its toString adds that parent's text.
 */
package com.calvatro.ouser.center.model.po;

import com.calvatro.user.model.po.common.BasePO;

import java.io.Serializable;
import java.util.Date;

public class UserMembershipLevel extends BasePO implements Serializable{
	private Integer memberType;
	private String memberTypeName;
	private String levelName;
    private Integer membershipLevelType;
	private String membershipLevelCode;
	private Integer entityType;
	private Long entityId;
	/**
	 * An Integer rather than a Boolean, so it can hold any number or null.
	 */
	private Integer isAvailable;
	private String createUserip;
	private String createUsermac;
	private Date createTimeDb;
	private String updateUserip;
	private String updateUsermac;
	private Date updateTimeDb;
	private String clientVersionno;
	@Override
	public String toString() {
		// Prints the level type and code, entity, availability and audit fields, then appends
		// super.toString(); memberType, memberTypeName and levelName are left out, so they do not
		// show in any log built from this string.
		return "UserMembershipLevel{"
				+ ", membershipLevelType=" + membershipLevelType
				+ ", membershipLevelCode=" + membershipLevelCode
				+ ", entityType=" + entityType
				+ ", entityId=" + entityId
				+ ", isAvailable=" + isAvailable
				+ ", createUserip=" + createUserip
				+ ", createUsermac=" + createUsermac
				+ ", createTimeDb=" + createTimeDb
				+ ", updateUserip=" + updateUserip
				+ ", updateUsermac=" + updateUsermac
				+ ", updateTimeDb=" + updateTimeDb
				+ ", clientVersionno=" + clientVersionno
				+ "} "+super.toString();
	}

	public String getMemberTypeName() {
		return memberTypeName;
	}

	public void setMemberTypeName(String memberTypeName) {
		this.memberTypeName = memberTypeName;
	}

	public Integer getMembershipLevelType() {
		return membershipLevelType;
	}
	public void setMembershipLevelType(Integer membershipLevelType) {
		this.membershipLevelType = membershipLevelType;
	}
	public String getMembershipLevelCode() {
		return membershipLevelCode;
	}
	public void setMembershipLevelCode(String membershipLevelCode) {
		this.membershipLevelCode = membershipLevelCode;
	}
	public Integer getEntityType() {
		return entityType;
	}
	public void setEntityType(Integer entityType) {
		this.entityType = entityType;
	}
	public Long getEntityId() {
		return entityId;
	}
	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public Integer getMemberType() {
		return memberType;
	}

	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
}
