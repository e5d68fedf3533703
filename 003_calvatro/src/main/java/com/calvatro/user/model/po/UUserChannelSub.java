/*
 * Persistent channel sub-record on BasePO. It holds a sub-member number, the parent user channel
 * id, registration source and time, store, merchant, an outside relation id, a validity deadline,
 * and member type and level ids. Apart from id, every field uses plain accessors, and toString
 * lists every field in declaration order.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UUserChannelSub extends BasePO{
	/**
	 * Declared here and returned by the overriding getId and setId, so the id lives in this class,
	 * and code calling the base accessors reaches this field.
	 */
	private Long id;
	private String subMemberNo;
	private Long userChannelId;
	private String regSource;
	private String regSourceName;
	private String param;
	private Long storeId;
	private Long merchantId;
	private String outRelationId;
	private Date regTime;
	/**
	 * Nothing here keeps effectDeadline after regTime, because the two are set independently.
	 */
	private Date effectDeadline;
	private Long memberTypeId;
	private Long memberLevelId;
	
	@Override
	public Long getId() {
		return id;
	}
	@Override
	public void setId(Long id){
		this.id = id;
	}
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
	/**
	 * Builds the text by string concatenation, so null fields print as "null" and the two dates
	 * appear as Date.toString formats them. A new field has to be added here by hand to show up.
	 */
	@Override
	public String toString() {
		return "UUserChannelSub [id=" + id + ", subMemberNo=" + subMemberNo + ", userChannelId=" + userChannelId
				+ ", regSource=" + regSource + ", regSourceName=" + regSourceName + ", param=" + param + ", storeId="
				+ storeId + ", merchantId=" + merchantId + ", outRelationId=" + outRelationId + ", regTime=" + regTime
				+ ", effectDeadline=" + effectDeadline + ", memberTypeId=" + memberTypeId + ", memberLevelId="
				+ memberLevelId + "]";
	}
	
	
	
	
}
