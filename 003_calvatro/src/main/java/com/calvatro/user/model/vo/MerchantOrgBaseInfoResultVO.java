/*
 * Carries a merchant organisation's base profile as a plain mutable bean: identity and hierarchy
 * links, audit and business status, licence and registration details, legal representative data
 * and contact data. Each private field has a public getter and setter that read or assign it
 * directly, with no validation, conversion or defaulting. Whatever a caller sets is exactly what
 * is read back or serialised. The Swagger annotations describe each field for generated API
 * documentation, and Jackson builds JSON property names from the getter and setter names. Every
 * field is a reference type, so an unset value stays null rather than zero or false.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * With no arguments, this annotation names no properties and leaves ignoreUnknown at its default
 * of false, so on its own it does not make deserialisation skip unknown JSON fields.
 */
@JsonIgnoreProperties
@ApiModel
public class MerchantOrgBaseInfoResultVO {


	/**
	 * Both id and orgId are Long, and neither is derived from the other here, so each must be set
	 * separately.
	 */
	@ApiModelProperty("id")
	private Long id;
	@ApiModelProperty("组织id")
	private Long orgId;
	/**
	 * This flag is held as an Integer rather than a boolean, so a check must compare against 1
	 * explicitly and treat null as unset; unboxing a null value into int throws
	 * NullPointerException.
	 */
	@ApiModelProperty("是否是内部商家 0-不是，1-是")
	private Integer isInnerMerchant;
	/**
	 * Nothing in this class ties innerOrgId to isInnerMerchant, so a value can be stored whatever
	 * the flag holds.
	 */
	@ApiModelProperty("对应的内部商家id")
	private Long innerOrgId;
	@ApiModelProperty("组织编码")
	private String orgCode;
	@ApiModelProperty("组织类型")
	private String orgType;
	@ApiModelProperty("组织子类型")
	private String merchantType;
	@ApiModelProperty("组织名称")
	private String orgName;
	/**
	 * The status codes are kept as strings, so comparisons must use text such as "1" and not the
	 * number 1; equals against an Integer 1 returns false.
	 */
	@ApiModelProperty("审核状态  0:待审核, 1:通过, 2:不通过")
	private String auditStatus;
	/**
	 * This status is also a String, including the negative code, so "-1" must be matched as text;
	 * the setter does no parsing or range check.
	 */
	@ApiModelProperty("商家状态   -1：新引进  0：停用   1：正常   2：清退中")
	private String businessStatus;
	/**
	 * The getters return this same Date instance and the setters store the caller's instance, so
	 * calling setTime on either one changes this object's value too.
	 */
	@ApiModelProperty("营业期限起始日期")
	private Date businessPeriodBegin;
	@ApiModelProperty("营业期限结束日期")
	private Date businessPeriodEnd;
	/**
	 * BigDecimal keeps the deposit as an exact decimal, unlike the registered capital further
	 * down, which is free text and must be parsed before any arithmetic.
	 */
	@ApiModelProperty("入驻的保证金")
	private BigDecimal registeredDeposit;
	@ApiModelProperty("核算单位id")
	private Long accountingUnitId;
	@ApiModelProperty("企业名称")
	private String enterpriseName;
	@ApiModelProperty("企业类型")
	private String enterpriseType;
	@ApiModelProperty("企业职工人数")
	private Integer enterpriseStaffNums;
	@ApiModelProperty("营业范围")
	private String businessScope;
	/**
	 * The licence number, snapshot URL and snapshot name are independent strings; setting one
	 * neither fills nor checks the others.
	 */
	@ApiModelProperty("营业执照")
	private String businessLicenceNo;
	@ApiModelProperty("营业执照的快照的URL地址")
	private String businessLicenceUrl;
	@ApiModelProperty("营业执照的快照的名称")
	private String businessLicenceName;
	@ApiModelProperty("工商局注册登记的的营业期限开始日期")
	private Date businessLicencePeriodBegin;
	@ApiModelProperty("商家客服联系电话")
	private String contactInformation;
	@ApiModelProperty("工商局注册登记的的营业期限结束日期")
	private Date businessLicencePeriodEnd;
	@ApiModelProperty("工商局登记状态： 存续（在营、开业、在册）")
	private Integer registeredStatus;
	/**
	 * The country code is a String, while the province, city and region codes below are Long, so
	 * only the country code can keep leading zeros.
	 */
	@ApiModelProperty("注册的国家")
	private String registeredCountryCode;
    @ApiModelProperty("注册的国家名称")
	private String registeredCountryName;
	@ApiModelProperty("注册的省code")
	private Long registeredProvinceCode;
	@ApiModelProperty("注册的省名")
	private String registeredProvinceName;
	@ApiModelProperty("注册的市code")
	private Long registeredCityCode;
	@ApiModelProperty("注册的市名")
	private String registeredCityName;
	@ApiModelProperty("注册的区code")
	private Long registeredRegionCode;
	@ApiModelProperty("注册的区名")
	private String registeredRegionName;
	@ApiModelProperty("注册的详细地址")
	private String registeredDetailAddress;
	/**
	 * Stored as a String, so amounts with units or separators pass through untouched; convert the
	 * value before comparing or summing it.
	 */
	@ApiModelProperty("注册资金")
	private String registeredCapital;
	@ApiModelProperty("证件人名称")
	private String legalRepresentativeName;
	@ApiModelProperty("证件类型 1:身份证;2:港澳台通行证;3:军官证;")
	private String legalRepresentativeCertificateType;
	@ApiModelProperty("证件号码")
	private String legalRepresentativeCertificateNo;
	@ApiModelProperty("联系人")
	private String contactName;
	/**
	 * A Long keeps only digits, so leading zeros, a plus sign, spaces or dashes cannot be
	 * represented, and null means no number was set.
	 */
	@ApiModelProperty("联系人手机")
	private Long mobileNo;
	@ApiModelProperty("联系人邮箱")
	private String email;
	@ApiModelProperty("联系人详细地址")
	private String contactDetailAddress;
	/**
	 * Unlike the registered address, the contact address has codes but no name fields in this
	 * class.
	 */
	@ApiModelProperty("联系人省code")
	private Long contactProvinceCode;
	@ApiModelProperty("联系人市code")
	private Long contactCityCode;
	@ApiModelProperty("联系人区code")
	private Long contactRegionCode;
	@ApiModelProperty("所属层级code")
	private String orgLevelCode;
	@ApiModelProperty("条款ID")
	private String entryTermsId;
	@ApiModelProperty("父组织id")
	private Long parentOrgId;
	@ApiModelProperty("部门名称")
	private String departmentName;
	/**
	 * The field has no initializer, so the merchant default of 3 is not applied here; it stays
	 * null until a setter or mapper assigns it.
	 */
	@ApiModelProperty("价格策略：2-店铺;3-商家;4-运营（商家默认3）")
	private Integer priceStrategy;
	@ApiModelProperty("第三方组织编码")
	private String thirdOrgCode;
	/**
	 * Both this field and allowPrescription are Integer rather than boolean, so null, 0 and 1 are
	 * three distinct states a caller must handle.
	 */
	@ApiModelProperty("医保状态")
	private Integer medicalInsuranceStatus;
	@ApiModelProperty("是否允许上架处方药")
	private Integer allowPrescription;

	/**
	 * The accessors follow the JavaBean pattern, so Jackson derives the property name
	 * contactInformation from this get/set pair; renaming either method changes the JSON key.
	 */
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

	public Integer getMedicalInsuranceStatus() {
		return medicalInsuranceStatus;
	}

	public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
		this.medicalInsuranceStatus = medicalInsuranceStatus;
	}

	public Integer getAllowPrescription() {
		return allowPrescription;
	}

	public void setAllowPrescription(Integer allowPrescription) {
		this.allowPrescription = allowPrescription;
	}

	public String getEntryTermsId() {
		return entryTermsId;
	}

	public void setEntryTermsId(String entryTermsId) {
		this.entryTermsId = entryTermsId;
	}

	/**
	 * Returns the boxed Long; assigning it to a primitive long when it is unset throws
	 * NullPointerException.
	 */
	public Long getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(Long mobileNo) {
		this.mobileNo = mobileNo;
	}

	public Long getContactProvinceCode() {
		return contactProvinceCode;
	}

	public void setContactProvinceCode(Long contactProvinceCode) {
		this.contactProvinceCode = contactProvinceCode;
	}

	public Long getContactCityCode() {
		return contactCityCode;
	}

	public void setContactCityCode(Long contactCityCode) {
		this.contactCityCode = contactCityCode;
	}

	public Long getContactRegionCode() {
		return contactRegionCode;
	}

	public void setContactRegionCode(Long contactRegionCode) {
		this.contactRegionCode = contactRegionCode;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactDetailAddress() {
		return contactDetailAddress;
	}

	public void setContactDetailAddress(String contactDetailAddress) {
		this.contactDetailAddress = contactDetailAddress;
	}

	public String getOrgLevelCode() {
		return orgLevelCode;
	}

	public void setOrgLevelCode(String orgLevelCode) {
		this.orgLevelCode = orgLevelCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
	}

	/**
	 * Returns the stored Date itself rather than a copy, so a caller that mutates it alters this
	 * object.
	 */
	public Date getBusinessPeriodBegin() {
		return businessPeriodBegin;
	}

	public void setBusinessPeriodBegin(Date businessPeriodBegin) {
		this.businessPeriodBegin = businessPeriodBegin;
	}

	public Date getBusinessPeriodEnd() {
		return businessPeriodEnd;
	}

	public void setBusinessPeriodEnd(Date businessPeriodEnd) {
		this.businessPeriodEnd = businessPeriodEnd;
	}

	/**
	 * No scale or rounding is applied, so the BigDecimal keeps whatever scale the caller used; for
	 * example, 100 and 100.00 are unequal under equals but equal under compareTo.
	 */
	public BigDecimal getRegisteredDeposit() {
		return registeredDeposit;
	}

	public void setRegisteredDeposit(BigDecimal registeredDeposit) {
		this.registeredDeposit = registeredDeposit;
	}

	public Long getAccountingUnitId() {
		return accountingUnitId;
	}

	public void setAccountingUnitId(Long accountingUnitId) {
		this.accountingUnitId = accountingUnitId;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public Integer getEnterpriseStaffNums() {
		return enterpriseStaffNums;
	}

	public void setEnterpriseStaffNums(Integer enterpriseStaffNums) {
		this.enterpriseStaffNums = enterpriseStaffNums;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}

	public String getBusinessLicenceNo() {
		return businessLicenceNo;
	}

	public void setBusinessLicenceNo(String businessLicenceNo) {
		this.businessLicenceNo = businessLicenceNo;
	}

	public String getBusinessLicenceUrl() {
		return businessLicenceUrl;
	}

	public void setBusinessLicenceUrl(String businessLicenceUrl) {
		this.businessLicenceUrl = businessLicenceUrl;
	}

	/**
	 * Like the other Date accessors, this returns and stores shared instances; copy the value if
	 * the caller needs an independent date.
	 */
	public Date getBusinessLicencePeriodBegin() {
		return businessLicencePeriodBegin;
	}

	public void setBusinessLicencePeriodBegin(Date businessLicencePeriodBegin) {
		this.businessLicencePeriodBegin = businessLicencePeriodBegin;
	}

	public Date getBusinessLicencePeriodEnd() {
		return businessLicencePeriodEnd;
	}

	public void setBusinessLicencePeriodEnd(Date businessLicencePeriodEnd) {
		this.businessLicencePeriodEnd = businessLicencePeriodEnd;
	}

	public Integer getRegisteredStatus() {
		return registeredStatus;
	}

	public void setRegisteredStatus(Integer registeredStatus) {
		this.registeredStatus = registeredStatus;
	}

	public String getRegisteredCountryCode() {
		return registeredCountryCode;
	}

	public void setRegisteredCountryCode(String registeredCountryCode) {
		this.registeredCountryCode = registeredCountryCode;
	}

    public String getRegisteredCountryName() {
		return registeredCountryName;
	}

	public void setRegisteredCountryName(String registeredCountryName) {
		this.registeredCountryName = registeredCountryName;
	}

	public Long getRegisteredProvinceCode() {
		return registeredProvinceCode;
	}

	public void setRegisteredProvinceCode(Long registeredProvinceCode) {
		this.registeredProvinceCode = registeredProvinceCode;
	}

	public String getRegisteredProvinceName() {
		return registeredProvinceName;
	}

	public void setRegisteredProvinceName(String registeredProvinceName) {
		this.registeredProvinceName = registeredProvinceName;
	}

	public Long getRegisteredCityCode() {
		return registeredCityCode;
	}

	public void setRegisteredCityCode(Long registeredCityCode) {
		this.registeredCityCode = registeredCityCode;
	}

	public String getRegisteredCityName() {
		return registeredCityName;
	}

	public void setRegisteredCityName(String registeredCityName) {
		this.registeredCityName = registeredCityName;
	}

	public Long getRegisteredRegionCode() {
		return registeredRegionCode;
	}

	public void setRegisteredRegionCode(Long registeredRegionCode) {
		this.registeredRegionCode = registeredRegionCode;
	}

	public String getRegisteredRegionName() {
		return registeredRegionName;
	}

	public void setRegisteredRegionName(String registeredRegionName) {
		this.registeredRegionName = registeredRegionName;
	}

	public String getRegisteredDetailAddress() {
		return registeredDetailAddress;
	}

	public void setRegisteredDetailAddress(String registeredDetailAddress) {
		this.registeredDetailAddress = registeredDetailAddress;
	}

	/**
	 * Returns the raw text exactly as set; an empty string and null are distinct values here.
	 */
	public String getRegisteredCapital() {
		return registeredCapital;
	}

	public void setRegisteredCapital(String registeredCapital) {
		this.registeredCapital = registeredCapital;
	}

	public String getLegalRepresentativeName() {
		return legalRepresentativeName;
	}

	public void setLegalRepresentativeName(String legalRepresentativeName) {
		this.legalRepresentativeName = legalRepresentativeName;
	}

	public String getLegalRepresentativeCertificateType() {
		return legalRepresentativeCertificateType;
	}

	public void setLegalRepresentativeCertificateType(String legalRepresentativeCertificateType) {
		this.legalRepresentativeCertificateType = legalRepresentativeCertificateType;
	}

	public String getLegalRepresentativeCertificateNo() {
		return legalRepresentativeCertificateNo;
	}

	public void setLegalRepresentativeCertificateNo(String legalRepresentativeCertificateNo) {
		this.legalRepresentativeCertificateNo = legalRepresentativeCertificateNo;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public Long getInnerOrgId() {
		return innerOrgId;
	}

	public void setInnerOrgId(Long innerOrgId) {
		this.innerOrgId = innerOrgId;
	}

	/**
	 * Because the field is an Integer with a get-prefixed accessor, Jackson keeps "is" in the
	 * property name and serialises it as isInnerMerchant; a getter named isInnerMerchant()
	 * returning boolean would instead yield innerMerchant.
	 */
	public Integer getIsInnerMerchant() {
		return isInnerMerchant;
	}

	public void setIsInnerMerchant(Integer isInnerMerchant) {
		this.isInnerMerchant = isInnerMerchant;
	}

	public Long getParentOrgId() {
		return parentOrgId;
	}

	public void setParentOrgId(Long parentOrgId) {
		this.parentOrgId = parentOrgId;
	}

	/**
	 * The setter comes before the getter here, but declaration order has no effect on how mappers
	 * pair them.
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getBusinessLicenceName() {
		return businessLicenceName;
	}

	public void setBusinessLicenceName(String businessLicenceName) {
		this.businessLicenceName = businessLicenceName;
	}

	/**
	 * Returns null when nothing has set the strategy, not the default given in the field
	 * description.
	 */
	public Integer getPriceStrategy() {
		return priceStrategy;
	}

	public void setPriceStrategy(Integer priceStrategy) {
		this.priceStrategy = priceStrategy;
	}
}
