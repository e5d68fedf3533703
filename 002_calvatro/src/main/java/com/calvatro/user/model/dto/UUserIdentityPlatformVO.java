/*
 * Serializable value object describing a user's identity and the platform it belongs to: identity
 * type and subtype as codes and as display names, the platform id and name, and the user and
 * company ids. Besides the single identityType and identitySubType values it also carries Integer
 * lists of types and subtypes. No method relates the single values to the lists; each accessor
 * only reads or writes its own field.
 */
package com.calvatro.user.model.dto;

import java.io.Serializable;
import java.util.List;

public class UUserIdentityPlatformVO implements Serializable {
	/**
	 * Declared explicitly, so Java serialization does not compute a value from the class shape;
	 * the id stays the same across field changes unless it is edited.
	 */
	private static final long serialVersionUID = -5045351467252218487L;
	/**
	 * 身份类型
	 */
	private String identityName;
	/**
	 * 身份子类型
	 */
	private String identitySubName;
	/**
	 * 身份类型
	 */
	private Integer identityType;

	/**
	 * List counterpart of identityType; setting one never updates the other, and the list stays
	 * null until its setter runs.
	 */
	private List<Integer> identityTypes;

	/**
	 * List counterpart of identitySubType, kept separately in the same way as identityTypes.
	 */
	private List<Integer> identitySubTypes;

	private Long userId;

	private Integer identitySubType;

	/**
	 * 归属平台名称
	 */
	private String platformName;
	/**
	 * 归属平台
	 */
	private Integer platformId;

	private Long companyId;

	public Integer getIdentityType() {
		return identityType;
	}

	public void setIdentityType(Integer identityType) {
		this.identityType = identityType;
	}

	public Integer getIdentitySubType() {
		return identitySubType;
	}

	public void setIdentitySubType(Integer identitySubType) {
		this.identitySubType = identitySubType;
	}

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}

	public String getIdentitySubName() {
		return identitySubName;
	}

	public void setIdentitySubName(String identitySubName) {
		this.identitySubName = identitySubName;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public Integer getPlatformId() {
		return platformId;
	}

	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public List<Integer> getIdentityTypes() {
		return identityTypes;
	}

	public void setIdentityTypes(List<Integer> identityTypes) {
		this.identityTypes = identityTypes;
	}

	public List<Integer> getIdentitySubTypes() {
		return identitySubTypes;
	}

	public void setIdentitySubTypes(List<Integer> identitySubTypes) {
		this.identitySubTypes = identitySubTypes;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
