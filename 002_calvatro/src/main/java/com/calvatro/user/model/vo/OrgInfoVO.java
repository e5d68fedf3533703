/*
 * Carries organisation and store attributes as a plain mutable bean: every field is private and
 * reached through a matching getter and setter. The getters and setters do no validation,
 * defaulting or derivation. Code values such as type, channel and online type are held as raw
 * strings or integers, and whatever reads them interprets them. Further state comes from
 * ProjectExtVO, so a full copy of an instance must also carry the parent's fields.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.common.ProjectExtVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * All fields are object or wrapper types, so any field left unset is null, including the numeric
 * ones. A null merchantId unboxed to a long throws NullPointerException.
 */
public class OrgInfoVO extends ProjectExtVO {
	
	/**
	 * Boxed Long, so null means "not supplied" and is distinct from an id of 0.
	 */
	private Long userId;
	
	private Long orgId;

	/**
	 * 机构编码
	 */
	private String orgCode;
	
	/**
	 * 类型：字典对应
	 */
	private String orgType;
	
	/**
	 * 子类型
	 */
	private String orgSubType;
	
	/**
	 * 名称
	 */
	private String orgName;

	/**
	 * 别名
	 */
	private String orgNameLan2;

	/**
	 * 数据来源
	 */
	private String dataSource;
	
	/**
	 * 创建时间(开始时间)
	 */
	private String createTimeStart;
	
	/**
	 * 创建时间(结束时间)
	 */
	private String createTimeEnd;

	/**
	 * 门店类型(1直营2加盟)
 	* 字典:odos_org_info.store_type  
 	*/
	private String storeType;

	/**
	 * 渠道编码编码
 	 * 字典:odos_org_info.channel_code
 	 */
	private String channelCode;

	/**
	 * 商家ID
	 */
	private Long merchantId;

	/**
	 * 上新类型(1全部上新2部分上新, 3预售)
	 * 字典:odos_org_info.store_online_type
	 */
	private String storeOnlineType;

	/**
	 * Holds several integer type codes, unlike the single-valued orgType string. The list is
	 * stored and returned by reference, so a caller that mutates it after setting or getting
	 * changes this object's contents.
	 */
	private List<Integer> orgInfoTypes;
	
	/**
	 * 部门id
	 */
	private Long departmentId;
	
	/**
	 * 联系方式
	 */
	private String contactInformation;
	

	/**
	 * 处方机构code
	 * 字典
	 */
	private String prescriptionOrgCode;

	/**
	 * Kept separate from orgCode and thirdOrgCode, and nothing here links or derives one from
	 * another.
	 */
	private String thirdStoreCode;

	private String thirdOrgCode;

	/**
	 * 系统标识
	 */
	private String sysSource;

	/**
	 * 价格系数 一位小数
	 */
	private BigDecimal priceCoefficient;

	/**
	 * Returned exactly as stored, because the setter applies no rounding or scale: 1.25 stays 1.25
	 * unless the caller rounds it. Compare values with compareTo, since BigDecimal.equals treats
	 * 1.0 and 1.00 as different.
	 */
	public BigDecimal getPriceCoefficient() {
		return priceCoefficient;
	}

	public void setPriceCoefficient(BigDecimal priceCoefficient) {
		this.priceCoefficient = priceCoefficient;
	}

	/**
	 * Reads a field declared further down the class, which Java allows because instance fields are
	 * visible throughout the class body whatever their order.
	 */
	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	/**
	 * 是否可以售卖处方药：0（默认），null：不做限制；1:允许售卖；2：不允许售卖
	 */
	private String rxOrderFlag;

	/**
	 * 是否可以售卖非处方药：0（默认），null：不做限制；1:允许售卖；2：不允许售卖
	 */
	private String notRxOrderFlag;

	/**
	 * 仓类型（1:中心仓 2:仓库 3:门店 4 微仓 5子仓）
	 */
	private Integer warehouseType;

	/**
	 * The flag is a String, so checks must compare text, as in "1".equals(getRxOrderFlag()).
	 * Comparing with an Integer 1 never matches.
	 */
	public String getRxOrderFlag() {
		return rxOrderFlag;
	}

	public void setRxOrderFlag(String rxOrderFlag) {
		this.rxOrderFlag = rxOrderFlag;
	}

	/**
	 * Uses the same String encoding as rxOrderFlag. The class does not check the two flags against
	 * each other.
	 */
	public String getNotRxOrderFlag() {
		return notRxOrderFlag;
	}

	public void setNotRxOrderFlag(String notRxOrderFlag) {
		this.notRxOrderFlag = notRxOrderFlag;
	}

	public String getPrescriptionOrgCode() {
		return prescriptionOrgCode;
	}

	public void setPrescriptionOrgCode(String prescriptionOrgCode) {
		this.prescriptionOrgCode = prescriptionOrgCode;
	}

	public String getContactInformation() {
		return contactInformation;
	}

	public void setContactInformation(String contactInformation) {
		this.contactInformation = contactInformation;
	}


	public String getThirdOrgCode() {
		return thirdOrgCode;
	}

	public void setThirdOrgCode(String thirdOrgCode) {
		this.thirdOrgCode = thirdOrgCode;
	}

	public Long getUserId() {
		return userId;
	}

	public String getOrgNameLan2() {
		return orgNameLan2;
	}



	public void setOrgNameLan2(String orgNameLan2) {
		this.orgNameLan2 = orgNameLan2;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getStoreOnlineType() {
		return storeOnlineType;
	}

	public void setStoreOnlineType(String storeOnlineType) {
		this.storeOnlineType = storeOnlineType;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getOrgCode() {
		return orgCode;
	}
	
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	
	public String getOrgType() {
		return orgType;
	}
	
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
	
	public String getOrgSubType() {
		return orgSubType;
	}
	
	public void setOrgSubType(String orgSubType) {
		this.orgSubType = orgSubType;
	}
	
	public String getOrgName() {
		return orgName;
	}
	
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	public String getDataSource() {
		return dataSource;
	}
	
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Returns the raw string as supplied, with no date format parsed or checked, and nothing
	 * orders it against createTimeEnd.
	 */
	public String getCreateTimeStart() {
		return createTimeStart;
	}
	
	public void setCreateTimeStart(String createTimeStart) {
		this.createTimeStart = createTimeStart;
	}
	
	public String getCreateTimeEnd() {
		return createTimeEnd;
	}
	
	public void setCreateTimeEnd(String createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public List<Integer> getOrgInfoTypes() {
		return orgInfoTypes;
	}

	public void setOrgInfoTypes(List<Integer> orgInfoTypes) {
		this.orgInfoTypes = orgInfoTypes;
	}
	
	
	public Long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
	}

	public String getThirdStoreCode() {
		return thirdStoreCode;
	}

	public void setThirdStoreCode(String thirdStoreCode) {
		this.thirdStoreCode = thirdStoreCode;
	}

	public String getSysSource() {
		return sysSource;
	}

	public void setSysSource(String sysSource) {
		this.sysSource = sysSource;
	}
}
