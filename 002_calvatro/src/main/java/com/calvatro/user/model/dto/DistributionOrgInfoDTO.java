/*
 * Mutable data holder for an organization or merchant profile: identifiers, company type,
 * enterprise and business-licence details, registered and contact addresses, legal-representative
 * data, tax and supplier settings, and inner-merchant linkage. Each property is a private field
 * with a plain getter and setter that store or return the value with no checks, conversion or
 * copying, so callers can fill it field by field in any order. Every field starts null except
 * isInnerMerchant, which starts at 0. The class does not implement Serializable and defines no
 * equals, hashCode or toString, so two instances holding the same values are still unequal under
 * equals.
 */
package com.calvatro.user.model.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Coded fields such as orgType, registeredStatus, status and the supplier flags are plain
 * Integers, and their documented codes are not enforced, so any number or null can be stored.
 */
public class DistributionOrgInfoDTO {

	/**
	 * This record identifier is distinct from orgId, companyId and merchantId, and none of the
	 * setters keeps these values in step with one another.
	 */
	private Long id;//Id
	private String orgCode;//组织编码
	private Long orgId;//组织Id,内部商家使用,即组织表的id
	/**
	 * Only 0, 2, 3 and 4 are documented, yet setOrgType stores a value such as 1, or null,
	 * unchanged.
	 */
	private Integer orgType;//公司类型(内部公司=0 入驻学校=2 供应商=3 外部商家=4)
	private String orgName;//组织名称
	private Long accountingUnitId;//核算单元ID
	private String enterpriseName;//企业名称
	private String enterpriseType;//企业类型
	private Integer enterpriseStaffNums;//企业员工数量（全部门）
	private String businessScope;//经营范围
	private String businessLicenceNo;//营业执照号
	private String businessLicenceUrl;//营业执照地址
	/**
	 * Begin and end are stored independently, so nothing here guarantees that either is present or
	 * that the begin date comes before the end date.
	 */
	private Date businessLicencePeriodBegin;//营业执照期限起始
	private Date businessLicencePeriodEnd;//营业执照期限结束
	private Integer registeredStatus;//注册情况 0:无  1：海关注册 2：海关备案
	/**
	 * The country code is a String, whereas the province, city and region codes are Long values,
	 * each paired with a separate name field; codes and names are set independently, so a name
	 * need not match its code.
	 */
	private String registeredCountryCode;//注册国国家
	private String registeredCountryName;
	private Long registeredProvinceCode;//注册省
	private String registeredProvinceName;//注册省
	private Long registeredCityCode;//注册市
	private String registeredCityName;//注册市
	private Long registeredRegionCode;//注册区
	private String registeredRegionName;//注册区
	private String registeredDetailAddress;//注册详细地址
	private String registeredCapital;//注册资本
	private String legalRepresentativeName;//法定代表人名称
	private String legalRepresentativeCertificateType;//法定代表人证件类型
	private String legalRepresentativeCertificateNo;//法定代表人证件号码
	private String contactName;//联系人名称
	private String contactMobileNo;//联系人电话
	private String contactEmail;//联系人邮箱
	private String contactDetailAddress;//联系人详细地址
	/**
	 * The contact location keeps only numeric codes with no matching name fields, unlike the
	 * registered address, which keeps both.
	 */
	private Long contactProvinceCode;//联系省
	private Long contactCityCode;//联系市
	private Long contactRegionCode;//联系区
	private Long companyId;//公司ID
	private Long userId;//用户ID

	/**
	 * The field name starts with a capital letter while the accessors are getOrgNameLan2 and
	 * setOrgNameLan2, so getter-based mappers see the property as orgNameLan2 and field-based ones
	 * see OrgNameLan2.
	 */
	private String OrgNameLan2;//组织名称英文
	private Long merchantId;//商家ID

	/**
	 * merchantId and merchantCode are two separate identifiers; setting one leaves the other as it
	 * was.
	 */
	private String merchantCode;//商家code

	private String loginUser;//商家账号

	/**
	 * loginUserId and loginUser are set separately, so the numeric account id and the account name
	 * can disagree.
	 */
	private Long loginUserId;//商家账号Id
	/**
	 * Two deletion markers exist: status with the documented 0/1 codes, and isDeleted with no
	 * documented codes. No setter copies one into the other.
	 */
	private Integer status;//0:有效，1：删除
	private Integer isDeleted;
    private Long departmentId;
	private String shortName;//简称
	private String helpCode;//帮助码
	private String otherCode;//外部编码
	private Long classificationId;//分类代码
	private String currencyCode;//币种
	private Integer cooperationMethod;//合作方式
	private String remark;//备注
	/**
	 * 经营方式 1平台 2自营 3联营 4加盟 5经销
	 */
	private Integer bussinessType;
	/**
	 * 企业邮箱
	 */
	private String enterpriseEmail;
	/**
	 * 企业网址
	 */
	private String enterpriseWebsite;
	/**
	 * 联系电话
	 */
	private String enterpriseTel;
	/**
	 * 企业传真
	 */
	private String enterpriseFax;
	/**
	 * 品牌名称
	 */
	private String enterpriseBrandName;
	/**
	 * 企业纳税人类型 1一般纳税人 2小规模纳税人
	 */
	private Integer enterpriseTaxPayerType;
	/**
	 * 企业税率
	 */
	private BigDecimal enterpriseTaxRate;
	/**
	 * 是否含税
	 */
	private Integer isTaxIncluded;
	/**
	 * 结算方 1本公司 2子公司 3其他公司
	 */
	private Integer settlementPartyType;
	/**
	 * 付款供应商 1是 0否
	 */
	private Integer paymentSupplier;
	/**
	 * 配送供应商 1是 0否
	 */
	private Integer deliverySupplier;
	/**
	 * 税号
	 */
	private String enterpriseTaxCode;
	/**
	 * 地区区号
	 */
	private String enterpriseCode;
	/**
	 * 邮政编码
	 */
	private String enterprisePostcode;
	/**
	 * 法人材料过期时间
	 */
	private Date enterpriseLegalAttachExpireTime;
	/**
	 * 营业执照名称
	 */
	private String businessLicenceName;
	/**
	 * 法人证明材料正面地址
	 */
	private String enterpriseLegalFrontAttachPath;
	/**
	 * 法人证明材料正面文件名
	 */
	private String enterpriseLegalFrontAttachName;
	/**
	 * 法人证明材料反面地址
	 */
	private String enterpriseLegalReverseAttachPath;
	/**
	 * 法人证明材料反面文件名
	 */
	private String enterpriseLegalReverseAttachName;

	/**
	 * 是否内部商家 0：不是 1：是
	 */
	private Integer isInnerMerchant = 0;
	/**
	 * 内部商家对应组织id
	 */
	private Long innerOrgId;

	/**
	 * Returns the stored code as is, which is null on a new instance; unboxing it to int for a
	 * comparison throws NullPointerException unless null is checked first.
	 */
	public Integer getOrgType() {
		return orgType;
	}

	public void setOrgType(Integer orgType) {
		this.orgType = orgType;
	}


	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactDetailAddress() {
		return contactDetailAddress;
	}

	public void setContactDetailAddress(String contactDetailAddress) {
		this.contactDetailAddress = contactDetailAddress;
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrgId() {
		return orgId;
	}

	/**
	 * No link to orgCode or orgName is maintained, so changing the id leaves those fields
	 * untouched.
	 */
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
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

	/**
	 * Null when never set, and no minimum or maximum is applied to the count.
	 */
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

	public Date getBusinessLicencePeriodBegin() {
		return businessLicencePeriodBegin;
	}

	/**
	 * Keeps the caller's Date object rather than a copy, so a later setTime on that Date changes
	 * this object's begin date too; the getter hands out the same object.
	 */
	public void setBusinessLicencePeriodBegin(Date businessLicencePeriodBegin) {
		this.businessLicencePeriodBegin = businessLicencePeriodBegin;
	}

	public Date getBusinessLicencePeriodEnd() {
		return businessLicencePeriodEnd;
	}

	/**
	 * Same reference behaviour as the begin date: the caller's Date object is stored and returned.
	 */
	public void setBusinessLicencePeriodEnd(Date businessLicencePeriodEnd) {
		this.businessLicencePeriodEnd = businessLicencePeriodEnd;
	}

	/**
	 * The documented values are 0, 1 and 2; null means the status was never set.
	 */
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

	public String getRegisteredCapital() {
		return registeredCapital;
	}

	/**
	 * Capital is kept as free text, not as a number, so no arithmetic, scale or currency rules
	 * apply to it here.
	 */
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

	/**
	 * Stores the certificate number verbatim; its format is not checked against
	 * legalRepresentativeCertificateType.
	 */
	public void setLegalRepresentativeCertificateNo(
			String legalRepresentativeCertificateNo) {
		this.legalRepresentativeCertificateNo = legalRepresentativeCertificateNo;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getOrgNameLan2() {
		return OrgNameLan2;
	}

	/**
	 * Assigns without this because the field name differs in case from the parameter, so the
	 * parameter does not shadow the field.
	 */
	public void setOrgNameLan2(String orgNameLan2) {
		OrgNameLan2 = orgNameLan2;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public String getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}

	public Long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getHelpCode() {
		return helpCode;
	}

	public void setHelpCode(String helpCode) {
		this.helpCode = helpCode;
	}

	public String getOtherCode() {
		return otherCode;
	}

	public void setOtherCode(String otherCode) {
		this.otherCode = otherCode;
	}

	public Long getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(Long classificationId) {
		this.classificationId = classificationId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Integer getCooperationMethod() {
		return cooperationMethod;
	}

	/**
	 * No codes are documented for cooperationMethod, and the value is passed through unchanged.
	 */
	public void setCooperationMethod(Integer cooperationMethod) {
		this.cooperationMethod = cooperationMethod;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The property name keeps the field's spelling, so mappers that match by name must use
	 * bussinessType. Codes 1 to 5 are documented on the field, but any other value is accepted as
	 * well.
	 */
	public Integer getBussinessType() {
		return bussinessType;
	}

	public void setBussinessType(Integer bussinessType) {
		this.bussinessType = bussinessType;
	}

	public String getEnterpriseEmail() {
		return enterpriseEmail;
	}

	public void setEnterpriseEmail(String enterpriseEmail) {
		this.enterpriseEmail = enterpriseEmail;
	}

	public String getEnterpriseWebsite() {
		return enterpriseWebsite;
	}

	public void setEnterpriseWebsite(String enterpriseWebsite) {
		this.enterpriseWebsite = enterpriseWebsite;
	}

	public String getEnterpriseTel() {
		return enterpriseTel;
	}

	public void setEnterpriseTel(String enterpriseTel) {
		this.enterpriseTel = enterpriseTel;
	}

	public String getEnterpriseFax() {
		return enterpriseFax;
	}

	public void setEnterpriseFax(String enterpriseFax) {
		this.enterpriseFax = enterpriseFax;
	}

	public String getEnterpriseBrandName() {
		return enterpriseBrandName;
	}

	public void setEnterpriseBrandName(String enterpriseBrandName) {
		this.enterpriseBrandName = enterpriseBrandName;
	}

	public Integer getEnterpriseTaxPayerType() {
		return enterpriseTaxPayerType;
	}

	public void setEnterpriseTaxPayerType(Integer enterpriseTaxPayerType) {
		this.enterpriseTaxPayerType = enterpriseTaxPayerType;
	}

	/**
	 * Returns the stored BigDecimal, which is immutable, so callers cannot alter the rate through
	 * it; whether 0.13 or 13 is meant is not fixed here.
	 */
	public BigDecimal getEnterpriseTaxRate() {
		return enterpriseTaxRate;
	}

	public void setEnterpriseTaxRate(BigDecimal enterpriseTaxRate) {
		this.enterpriseTaxRate = enterpriseTaxRate;
	}

	public Integer getIsTaxIncluded() {
		return isTaxIncluded;
	}

	/**
	 * This Integer flag has no documented codes, and any value is stored.
	 */
	public void setIsTaxIncluded(Integer isTaxIncluded) {
		this.isTaxIncluded = isTaxIncluded;
	}

	public Integer getSettlementPartyType() {
		return settlementPartyType;
	}

	public void setSettlementPartyType(Integer settlementPartyType) {
		this.settlementPartyType = settlementPartyType;
	}

	public Integer getPaymentSupplier() {
		return paymentSupplier;
	}

	/**
	 * Payment and delivery supplier flags are independent 1/0 values, so one organization can be
	 * marked as both, either or neither.
	 */
	public void setPaymentSupplier(Integer paymentSupplier) {
		this.paymentSupplier = paymentSupplier;
	}

	public Integer getDeliverySupplier() {
		return deliverySupplier;
	}

	public void setDeliverySupplier(Integer deliverySupplier) {
		this.deliverySupplier = deliverySupplier;
	}

	public String getEnterpriseTaxCode() {
		return enterpriseTaxCode;
	}

	public void setEnterpriseTaxCode(String enterpriseTaxCode) {
		this.enterpriseTaxCode = enterpriseTaxCode;
	}

	public String getEnterpriseCode() {
		return enterpriseCode;
	}

	public void setEnterpriseCode(String enterpriseCode) {
		this.enterpriseCode = enterpriseCode;
	}

	public String getEnterprisePostcode() {
		return enterprisePostcode;
	}

	public void setEnterprisePostcode(String enterprisePostcode) {
		this.enterprisePostcode = enterprisePostcode;
	}

	public Date getEnterpriseLegalAttachExpireTime() {
		return enterpriseLegalAttachExpireTime;
	}

	/**
	 * Stores the caller's Date reference, as the licence-period setters do, and compares it with
	 * neither licence date.
	 */
	public void setEnterpriseLegalAttachExpireTime(Date enterpriseLegalAttachExpireTime) {
		this.enterpriseLegalAttachExpireTime = enterpriseLegalAttachExpireTime;
	}

	public String getBusinessLicenceName() {
		return businessLicenceName;
	}

	public void setBusinessLicenceName(String businessLicenceName) {
		this.businessLicenceName = businessLicenceName;
	}

	public String getEnterpriseLegalFrontAttachPath() {
		return enterpriseLegalFrontAttachPath;
	}

	/**
	 * The path and the file name of each side live in separate fields, so updating a path does not
	 * update its name.
	 */
	public void setEnterpriseLegalFrontAttachPath(String enterpriseLegalFrontAttachPath) {
		this.enterpriseLegalFrontAttachPath = enterpriseLegalFrontAttachPath;
	}

	public String getEnterpriseLegalFrontAttachName() {
		return enterpriseLegalFrontAttachName;
	}

	public void setEnterpriseLegalFrontAttachName(String enterpriseLegalFrontAttachName) {
		this.enterpriseLegalFrontAttachName = enterpriseLegalFrontAttachName;
	}

	public String getEnterpriseLegalReverseAttachPath() {
		return enterpriseLegalReverseAttachPath;
	}

	public void setEnterpriseLegalReverseAttachPath(String enterpriseLegalReverseAttachPath) {
		this.enterpriseLegalReverseAttachPath = enterpriseLegalReverseAttachPath;
	}

	public String getEnterpriseLegalReverseAttachName() {
		return enterpriseLegalReverseAttachName;
	}

	public void setEnterpriseLegalReverseAttachName(String enterpriseLegalReverseAttachName) {
		this.enterpriseLegalReverseAttachName = enterpriseLegalReverseAttachName;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

	/**
	 * A new instance returns 0 here. Only an explicit setIsInnerMerchant call changes it, and
	 * passing null makes this return null.
	 */
	public Integer getIsInnerMerchant() {
		return isInnerMerchant;
	}

	public void setIsInnerMerchant(Integer isInnerMerchant) {
		this.isInnerMerchant = isInnerMerchant;
	}

	public Long getInnerOrgId() {
		return innerOrgId;
	}

	/**
	 * innerOrgId is stored whether or not isInnerMerchant is 1, and nothing here clears it when
	 * the flag is 0.
	 */
	public void setInnerOrgId(Long innerOrgId) {
		this.innerOrgId = innerOrgId;
	}
}
