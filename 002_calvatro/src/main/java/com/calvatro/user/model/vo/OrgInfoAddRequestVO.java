/*
 * A mutable data holder for an organisation record: each private field is reached only through
 * public getter and setter methods, and no method validates, converts or links one field to
 * another. Jackson can bind JSON to it through the setters, and the class-level annotation lets
 * keys with no matching property pass without error. Because it extends Pagination, one instance
 * carries that base type's members next to the organisation fields. Boxed types are used
 * throughout, so every field starts as null and stays null unless a setter or binding supplies a
 * value.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import java.math.BigDecimal;

/**
 * With ignoreUnknown set, Jackson skips any JSON key that has no matching property instead of
 * throwing, so a payload with extra fields still deserialises; the flip side is that a misspelled
 * key is silently dropped and its field stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgInfoAddRequestVO extends Pagination {

	/**
	 * 编码
	 */
	private String orgCode;

	/**
	 * 类型与OrgType对应,输入英文或者数字
	 */
	private String orgType;

	/**
	 * 常规商家和招商商家<br/>
	 * 字典:MerchantTypeEnum
	 */
	private String merchantType;
	
	/**
	 * 名称
	 */
	private String orgName;

	    /**
     * 外部门店编码，复杂两个系统交互时，可以使用此字段关联外部系统主键
     */
    private String thirdOrgCode;

    /**
     * Plain accessor for the external code; unlike thirdStoreCode further down, nothing here links
     * the two, so setting one leaves the other untouched.
     */
    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }


	
	/**
     * 别名
     */
    private String orgNameLan2;

	
	/**
	 * 来源
	 */
	private String dataSource;
	
	/**
	 * 审核状态
	 */
	private String auditStatus;
	
	/**
	 * 营业状态
	 * 字典:odos_org_info.business_status
	 */
	private String businessStatus;

	/**
	 * 医保状态
	 */
	private Integer medicalInsuranceStatus;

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
	 * No documentation or logic is attached; like the other Long ids it stays null until a setter
	 * or JSON binding supplies a value.
	 */
	private Long companyId;
	
	/**
	 * 用户ID
	 */
	private Long userId;

	/**
	 * 主键ID
	 */
	private Long id;
	
	/**
	 * 部门id
	 */
	private Long departmentId;

	/**
	 * （1：正常，2：停售）
	 * 字典
	 */
	private Integer priceStrategy;
	
	/**
	 * 处方机构code
	 * 字典
	 */
	private String prescriptionOrgCode;

	/**
	 * Separate from thirdOrgCode; the two strings are stored and returned independently.
	 */
	private String thirdStoreCode;

	private Long mainPartId;

	/**
	 * Held as an Integer with no range check, so setBusinessType accepts any int, negatives
	 * included.
	 */
	private Integer businessType;

	/**
	 * 系统标识
	 */
	private String sysSource;

	/**
	 * 企业id
	 * 字典
	 */
	private Long enterpriseId;

	/**
	 * 联系信息
	 * 字典
	 */
	private String contactInformation;

	/**
	 * 是否可以售卖处方药：0（默认），null：不做限制；1:允许售卖；2：不允许售卖
	 */
	private String rxOrderFlag;


	/**
	 * 是否可以售卖非处方药：0（默认），null：不做限制；1:允许售卖；2：不允许售卖
	 */
	private String notRxOrderFlag;

	/**
	 * 机构类型：（1.自营 2.加盟 3.三方）
	 */
	private Integer merchantOrgType;

	/**
	 * 仓类型（1:中心仓 2:仓库 3:门店 4 微仓 5子仓）
	 */
	private Integer warehouseType;

	/**
	 * 医保编码
	 */
	private String medicalInsuranceCode;

	/**
	 * 经营范围(字典)
	 */
	private String businessScope;

	/**
	 * 主体类型（1.个体工商户 2.企业）
	 */
	private Integer mainPartType;

	/**
	 * Kept as a String rather than a Long like the other ids, so values are stored verbatim,
	 * leading zeros included.
	 */
	private String mainDataId;

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public Long getMainPartId() {
		return mainPartId;
	}

	public void setMainPartId(Long mainPartId) {
		this.mainPartId = mainPartId;
	}

	/**
	 * 价格系数 一位小数
	 */
	private BigDecimal priceCoefficient;

	/**
	 * Returns the stored BigDecimal as is; the setter applies no rounding or scale change, so a
	 * value of 1.25 comes back as 1.25 rather than at one decimal place.
	 */
	public BigDecimal getPriceCoefficient() {
		return priceCoefficient;
	}

	public void setPriceCoefficient(BigDecimal priceCoefficient) {
		this.priceCoefficient = priceCoefficient;
	}

	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	public Integer getMerchantOrgType() {
		return merchantOrgType;
	}

	public void setMerchantOrgType(Integer merchantOrgType) {
		this.merchantOrgType = merchantOrgType;
	}

	public String getContactInformation() {
		return contactInformation;
	}

	public void setContactInformation(String contactInformation) {
		this.contactInformation = contactInformation;
	}

	public Long getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(Long enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getRxOrderFlag() {
		return rxOrderFlag;
	}

	/**
	 * The flag is a String, so codes such as "1" or "2" are stored as text with no check against
	 * the listed values; null, "0" and any other text all pass through unchanged.
	 */
	public void setRxOrderFlag(String rxOrderFlag) {
		this.rxOrderFlag = rxOrderFlag;
	}

	/**
	 * Same handling as the prescription flag above: both flags are independent Strings, and
	 * setting one never alters the other.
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

	public String getOrgNameLan2() {
		return orgNameLan2;
	}



	public void  setOrgNameLan2(String orgNameLan2) {
		this.orgNameLan2 = orgNameLan2;
	}

	public Long getUserId() {
		return userId;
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

	public String getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public String getBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
	}

	public Integer getMedicalInsuranceStatus() {
		return medicalInsuranceStatus;
	}

	public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
		this.medicalInsuranceStatus = medicalInsuranceStatus;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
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

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	/**
	 * Reads the same id field as getId, so the two always agree. With Jackson's default naming
	 * this getter also shows up as an id_2 property when serialised, while an incoming id_2 key
	 * has no setter and is ignored because of the class annotation.
	 */
	public Long getId_2() {
		return id;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Sole writer of id; both getId and getId_2 reflect what it stores.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Setter placed before its getter; the order has no effect on binding, since Jackson matches
	 * accessors by name.
	 */
	public void setDepartmentId( Long departmentId) {
		this.departmentId = departmentId;
	}
	
	public Long getDepartmentId() {
		return departmentId;
	}

	public Integer getPriceStrategy() {
		return priceStrategy;
	}

	public void setPriceStrategy(Integer priceStrategy) {
		this.priceStrategy = priceStrategy;
	}

	public String getThirdStoreCode() {
		return thirdStoreCode;
	}

	public void setThirdStoreCode(String thirdStoreCode) {
		this.thirdStoreCode = thirdStoreCode;
	}

	/**
	 * 获取：系统标识
	 */
	public String getSysSource() {
		return sysSource;
	}

	/**
	 * 设置：系统标识
	 */
	public void setSysSource(String sysSource) {
		this.sysSource = sysSource;
	}

	/**
	 * 获取：医保编码
	 */
	public String getMedicalInsuranceCode() {
		return medicalInsuranceCode;
	}

	/**
	 * 设置：医保编码
	 */
	public void setMedicalInsuranceCode(String medicalInsuranceCode) {
		this.medicalInsuranceCode = medicalInsuranceCode;
	}

	/**
	 * 获取：经营范围(字典)
	 */
	public String getBusinessScope() {
		return businessScope;
	}

	/**
	 * 设置：经营范围(字典)
	 */
	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}

	/**
	 * 获取：主体类型（1.个体工商户 2.企业）
	 */
	public Integer getMainPartType() {
		return mainPartType;
	}

	/**
	 * 设置：主体类型（1.个体工商户 2.企业）
	 */
	public void setMainPartType(Integer mainPartType) {
		this.mainPartType = mainPartType;
	}

	public String getMainDataId() {
		return mainDataId;
	}

	/**
	 * Stores the text as given, so an empty string stays distinct from null.
	 */
	public void setMainDataId(String mainDataId) {
		this.mainDataId = mainDataId;
	}
}
