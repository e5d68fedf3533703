/*
 * Holds a flat set of values for changing a merchant organisation record: identity and
 * classification codes, enterprise and licence details, registered and contact addresses,
 * legal-representative attachments, tax settings and payment and delivery supplier links. Every
 * field is a private wrapper or reference type, so a value that was never assigned stays null
 * rather than taking a default such as 0 or false. Most fields are reached through a plain getter
 * and setter pair that stores or returns the reference unchanged. No method validates, converts or
 * cross-checks values; status and type codes stay exactly as they were set. The class extends
 * BaseVO, whose members are not declared here.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @describe merchant_org 对象 修改VO类
 */
public class MerchantOrgBaseInfoUpdateRequestVO extends BaseVO {
    /**
     * Integer code kept as it was set; nothing here gives it a default, so it stays null until
     * setBusinessType is called.
     */
    private Integer businessType;
    /**
     * Contact-address names; the matching codes are the String fields contactProvinceCode,
     * contactCityCode and contactRegionCode declared further down. Names and codes are set
     * separately, and nothing here keeps a name in step with its code.
     */
    private String contactCityName;
    private String contactProvinceName;
    private String contactRegionName;
    /**
     * Plain String, set separately from systemSource declared further down; the class never
     * derives one from the other.
     */
    private String dataSource;
    private Integer erpSwitchStatus;
    /**
     * List of Long ids, null until assigned; getIds returns this same list object, so adding or
     * removing through the returned list changes this request too.
     */
    private List<Long> ids;
    /**
     * BigDecimal keeps the coordinate digits exactly as they were set, with none of the rounding
     * of binary double, so 31.2304 stays 31.2304. Latitude and longitude are independent fields,
     * and nothing checks that both are present.
     */
    private BigDecimal latitude;
    private String logoUrl;
    private BigDecimal longitude;
    private String mainDataId;
    /**
     * Integer code stored as it was set; the class gives it no range or default.
     */
    private Integer mainPartType;
    private String medicalInsuranceCode;
    private Integer merchantOrgType;
    /**
     * Boolean wrapper with three states: true, false, and null when never set. Reading it through
     * isSkipNullField in a plain if condition unboxes it and throws NullPointerException while it
     * is null.
     */
    private Boolean skipNullField;
    private Integer zsjCallback;


    /**
     * 联系方式
     */
    private String contactInformation;
    /*
     * 商家code
     */
    private String orgCode;
    /**
     * 商家id
     */
    private Long orgId;
    /**
     * 是否允许开处方单0是1否
     */
    private Integer allowPrescription;

    /**
     * 机构分类 普通机构"ORG",商家机构"MERCHANT",第三方"SERVICE","物料商-MATERIAL'
     */
    private String orgType;

    /**
     * 第三方机构编码
     */
    private String thirdOrgCode;

    /**
     * 0-未上报，1-部分上报，2-全部上报
     */
    private Integer medicalInsuranceStatus;

    /**
     * 商家名称
     */
    private String orgName;
    /**
     * 审核状态1待审核2.已驳回3.已通过
     */
    private String auditStatus;
    /**
     * 商家类型，数据字段映射
     */
    private String merchantType;
    /**
     * 营业状态
     */
    private String businessStatus;
    /**
     * 营业期限起始时间
     */
    private Date businessPeriodBegin;
    /**
     * 营业期限结束时间
     */
    private Date businessPeriodEnd;
    /**
     *注册保证金 单位：元
     */
    private BigDecimal registeredDeposit;
    /**
     * 核算单元编号
     */
    private Long accountingUnitId;


    /**
     * 营业执照名称
     */
    private String businessLicenceName;

    /**
     * 企业基础信息

     *企业名称
     */
    private String enterpriseName;
    /**
     *企业类型
     */
    private String enterpriseType;
    /**
     * 企业员工数
     */
    private Integer enterpriseStaffNums;
    /**
     * 经营范围
     */
    private String businessScope;
    /**
     * 企业相关证件

     *营业执照号
     */
    private String businessLicenceNo;
    /**
     *营业执照地址
     */
    private String businessLicenceUrl;
    /**
     * 营业执照到期日期开始时间
     */
    private Date businessLicencePeriodBegin;
    /**
     * 营业执照到期日期结束时间
     */
    private Date businessLicencePeriodEnd;
    /**
     *注册状态,0-未注册，1-已注册
     */
    private Integer registeredStatus;
    /**
     * 注册地址-国家编号
     */
    private String registeredCountryCode;
    /**
     * 注册地址-国家名称
     */
    private String registeredCountryName;
    /**
     * 注册地址-省份编号
     */
    private Long registeredProvinceCode;
    /**
     * 注册地址-省份名称
     */
    private String registeredProvinceName;
    /**
     * 注册地址-市区编号
     */
    private Long registeredCityCode;
    /**
     * 注册地址-市区名称
     */
    private String registeredCityName;
    /**
     * 注册地址-县区编号
     */
    private Long registeredRegionCode;
    /**
     * 注册地址-县区名称
     */
    private String registeredRegionName;
    /**
     * 注册地址-详细地址
     */
    private String registeredDetailAddress;
    /**
     * 注册资本
     */
    private String registeredCapital;
    /**
     * 企业负责人信息

     * 负责人姓名
     */
    private String legalRepresentativeName;
    /**
     * 负责人证件类型
     */
    private String legalRepresentativeCertificateType;
    /**
     * 负责人证件编号
     */
    private String legalRepresentativeCertificateNo;

    /**
     * 联系人姓名
     */
    private String contactName;
    /**
     * 联系手机号
     */
    private String mobileNo;
    /**
     * 联系邮箱
     */
    private String email;
    /**
     * 联系地址(详细)
     */
    private String contactDetailAddress;
    /**
     * 联系地址-省份编号
     */
    private String contactProvinceCode;
    /**
     * 联系地址-市区编号
     */
    private String contactCityCode;
    /**
     * 联系地址-县区编号
     */
    private String contactRegionCode;

    /**
     * 机构层级
     * 1 客户1  2客户2
     */
    private String orgLevelCode;

    /**
     * 进件条款id
     */
    private String entryTermsId;

    /**
     *企业官网
     */
    private String enterpriseWebsite;
    /**
     *企业邮箱
     */
    private String enterpriseEmail;
    /**
     *企业电话
     */
    private String enterpriseTel;
    /**
     *企业传真
     */
    private String enterpriseFax;
    /**
     *注册品牌
     */
    private String enterpriseBrandName;
    /**
     *企业纳税人识别号
     */
    private String enterpriseTaxCode;
    /**
     *企业代码
     */
    private String enterpriseCode;
    /**
     *企业邮政编码(商家地址)
     */
    private String enterprisePostcode;
    /**
     * 企业负责人信息

     * 负责人证件照（正面）
     */
    private String enterpriseLegalFrontAttachPath;
    /**
     * File name kept beside the front-side attachment path above; path and name have separate
     * setters, so one can be set while the other stays null.
     */
    private String enterpriseLegalFrontAttachName;
    /**
     * 负责人证件有效期
     */
    private Date enterpriseLegalAttachExpireTime;

    /**
     * 负责人证件照（反面）
     */
    private String enterpriseLegalReverseAttachPath;
    /**
     * Reverse-side counterpart of the front attachment name; it is set independently of the
     * reverse path and of the expiry date above it.
     */
    private String enterpriseLegalReverseAttachName;
    /**
     * 企业纳税信息 纳税人类型
     */
    private Integer enterpriseTaxPayerType;

    /**
     * 企业纳税税率
     */
    private BigDecimal enterpriseTaxRate;

    /**
     * 是否含税，1：是，0：否
     */
    private Integer isTaxIncluded;

    /**
     * 结算归属方 0 商家结算  1 服务商结算
     */
    private Integer settlementPartyType;

    /**
     * @describe 支付供应商 id
     */
    private Long paymentSupplierId;

    /**
     * @describe 支付供应商 编码
     */
    private String paymentSupplierCode;

    /**
     * @describe 支付供应商 名称
     */
    private String paymentSupplierName;

    /**
     * @describe 配送供应商 id
     */
    private Long deliverySupplierId;

    /**
     * @describe 配送供应商 编号
     */
    private String deliverySupplierCode;

    /**
     * @describe 配送供应商 名称
     */
    private String deliverySupplierName;

    /**
     * 支付供应商
     */
    private Integer paymentSupplier;

    /**
     * 配送供应商
     */
    private Integer deliverySupplier;

    /**
     * 价格策略  销售价格策略1：内部价；2：外部；3：展示;混合 4 默认 5 上架线单独设置机构
     */
    private Integer priceStrategy;

    /**
     * 系统来源
     */
    private String systemSource;

    /**
     * Returns the free-form contactInformation text, which is a separate field from mobileNo,
     * email and contactDetailAddress; none is filled from another.
     */
    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    /**
     * Returns the third-party code as set; it is a separate field from orgCode, and nothing here
     * links the two.
     */
    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    /**
     * Returns the raw Integer, so null (never set) must be handled apart from 0; comparing with ==
     * to a literal after unboxing a null throws.
     */
    public Integer getMedicalInsuranceStatus() {
        return medicalInsuranceStatus;
    }

    public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
        this.medicalInsuranceStatus = medicalInsuranceStatus;
    }

    /**
     * orgType is a String, so checks against its category values must use equals with the exact
     * spelling and case that was set.
     */
    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    /**
     * Unlike orgId, which is a Long, this id is held as a String and is passed through without
     * parsing.
     */
    public String getEntryTermsId() {
        return entryTermsId;
    }

    public void setEntryTermsId(String entryTermsId) {
        this.entryTermsId = entryTermsId;
    }

    /**
     * The level is held as a String, so a comparison must use "1" rather than the number 1.
     */
    public String getOrgLevelCode() {
        return orgLevelCode;
    }

    public void setOrgLevelCode(String orgLevelCode) {
        this.orgLevelCode = orgLevelCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the mobile number as set; no format or length check happens anywhere in this class.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    /**
     * Contact codes are Strings, while the registered-address codes further down are Long, so
     * copying between the two address groups needs a conversion.
     */
    public String getContactProvinceCode() {
        return contactProvinceCode;
    }

    public void setContactProvinceCode(String contactProvinceCode) {
        this.contactProvinceCode = contactProvinceCode;
    }

    public String getContactCityCode() {
        return contactCityCode;
    }

    public void setContactCityCode(String contactCityCode) {
        this.contactCityCode = contactCityCode;
    }

    public String getContactRegionCode() {
        return contactRegionCode;
    }

    public void setContactRegionCode(String contactRegionCode) {
        this.contactRegionCode = contactRegionCode;
    }

    /**
     * Numeric org id, held apart from the String orgCode; both can be set at once, and nothing
     * here checks that they refer to the same organisation.
     */
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the stored Integer without mapping it to a boolean; the class keeps no rule tying a
     * given number to allowed or not allowed.
     */
    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Audit status is a String, so the stored codes are compared as text, for example
     * "3".equals(getAuditStatus()), not as numbers.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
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

    /**
     * Date is mutable and the same instance is stored and returned, so changing the object after
     * set or get also changes the value held here.
     */
    public Date getBusinessPeriodBegin() {
        return businessPeriodBegin;
    }

    public void setBusinessPeriodBegin(Date businessPeriodBegin) {
        this.businessPeriodBegin = businessPeriodBegin;
    }

    /**
     * No check ties the end to the begin date; an end earlier than the begin is stored just as
     * readily.
     */
    public Date getBusinessPeriodEnd() {
        return businessPeriodEnd;
    }

    public void setBusinessPeriodEnd(Date businessPeriodEnd) {
        this.businessPeriodEnd = businessPeriodEnd;
    }

    /**
     * BigDecimal keeps the scale it was given, so 100 and 100.00 are unequal under equals even
     * though compareTo returns 0 for them.
     */
    public BigDecimal getRegisteredDeposit() {
        return registeredDeposit;
    }

    public void setRegisteredDeposit(BigDecimal registeredDeposit) {
        this.registeredDeposit = registeredDeposit;
    }

    /**
     * Long id stored as set; zero and null are both accepted, and nothing here tells them apart.
     */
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
     * Integer count stored as set; negative values or null are not rejected.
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

    /**
     * Licence validity dates share the mutability of Date noted for the business period; the
     * stored instance is handed out as is.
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

    /**
     * Integer status returned as set, null when never assigned rather than 0.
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

    /**
     * Registered province code is a Long, unlike the String contact province code, and it is held
     * apart from registeredProvinceName.
     */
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
     * Registered capital is free text held as a String, while registeredDeposit is a BigDecimal;
     * any arithmetic on the capital would first need parsing.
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

    /**
     * Returns the certificate number as set; the certificate type is held in its own field, and no
     * check pairs the two.
     */
    public String getLegalRepresentativeCertificateNo() {
        return legalRepresentativeCertificateNo;
    }

    public void setLegalRepresentativeCertificateNo(String legalRepresentativeCertificateNo) {
        this.legalRepresentativeCertificateNo = legalRepresentativeCertificateNo;
    }

    /**
     * The fields innerOrgId and isInnerMerchant are declared after these accessors; Java allows a
     * method to use a field declared later in the class body.
     */
    public Long getInnerOrgId() {
        return innerOrgId;
    }

    public void setInnerOrgId(Long innerOrgId) {
        this.innerOrgId = innerOrgId;
    }

    /**
     * Integer with more than two stored values, so a caller must not treat it as a yes or no flag;
     * null means it was never set.
     */
    public Integer getIsInnerMerchant() {
        return isInnerMerchant;
    }

    public void setIsInnerMerchant(Integer isInnerMerchant) {
        this.isInnerMerchant = isInnerMerchant;
    }

    /**
     * 是否管理平台内部商家，1：是，0：否，2：院内
     */
    private Integer isInnerMerchant;
    /**
     * 内部商家机构id
     */
    private Long innerOrgId;

    /**
     * String org code, set and read independently of the numeric orgId.
     */
    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getEnterpriseWebsite() {
        return enterpriseWebsite;
    }

    public void setEnterpriseWebsite(String enterpriseWebsite) {
        this.enterpriseWebsite = enterpriseWebsite;
    }

    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    public void setEnterpriseEmail(String enterpriseEmail) {
        this.enterpriseEmail = enterpriseEmail;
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

    /**
     * Tax identification code returned as a String without format checking.
     */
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

    public String getEnterpriseLegalFrontAttachPath() {
        return enterpriseLegalFrontAttachPath;
    }

    public void setEnterpriseLegalFrontAttachPath(String enterpriseLegalFrontAttachPath) {
        this.enterpriseLegalFrontAttachPath = enterpriseLegalFrontAttachPath;
    }

    public String getEnterpriseLegalFrontAttachName() {
        return enterpriseLegalFrontAttachName;
    }

    public void setEnterpriseLegalFrontAttachName(String enterpriseLegalFrontAttachName) {
        this.enterpriseLegalFrontAttachName = enterpriseLegalFrontAttachName;
    }

    /**
     * Expiry time for the legal-representative attachment, held as a mutable Date that is stored
     * and returned by reference.
     */
    public Date getEnterpriseLegalAttachExpireTime() {
        return enterpriseLegalAttachExpireTime;
    }

    public void setEnterpriseLegalAttachExpireTime(Date enterpriseLegalAttachExpireTime) {
        this.enterpriseLegalAttachExpireTime = enterpriseLegalAttachExpireTime;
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

    public Integer getEnterpriseTaxPayerType() {
        return enterpriseTaxPayerType;
    }

    public void setEnterpriseTaxPayerType(Integer enterpriseTaxPayerType) {
        this.enterpriseTaxPayerType = enterpriseTaxPayerType;
    }

    /**
     * Tax rate is a BigDecimal with no enforced scale or range, so whether a rate is written as 13
     * or as 0.13 is not fixed by this class.
     */
    public BigDecimal getEnterpriseTaxRate() {
        return enterpriseTaxRate;
    }

    public void setEnterpriseTaxRate(BigDecimal enterpriseTaxRate) {
        this.enterpriseTaxRate = enterpriseTaxRate;
    }

    /**
     * Integer flag returned as set; null is possible and is distinct from 0.
     */
    public Integer getIsTaxIncluded() {
        return isTaxIncluded;
    }

    public void setIsTaxIncluded(Integer isTaxIncluded) {
        this.isTaxIncluded = isTaxIncluded;
    }

    /**
     * Settlement party code returned unchanged; the class applies no mapping.
     */
    public Integer getSettlementPartyType() {
        return settlementPartyType;
    }

    public void setSettlementPartyType(Integer settlementPartyType) {
        this.settlementPartyType = settlementPartyType;
    }

    /**
     * Payment supplier id, code and name are three separate fields, and nothing here keeps them
     * consistent with each other or with the Integer paymentSupplier.
     */
    public Long getPaymentSupplierId() {
        return paymentSupplierId;
    }

    public void setPaymentSupplierId(Long paymentSupplierId) {
        this.paymentSupplierId = paymentSupplierId;
    }

    public String getPaymentSupplierCode() {
        return paymentSupplierCode;
    }

    public void setPaymentSupplierCode(String paymentSupplierCode) {
        this.paymentSupplierCode = paymentSupplierCode;
    }

    public String getPaymentSupplierName() {
        return paymentSupplierName;
    }

    public void setPaymentSupplierName(String paymentSupplierName) {
        this.paymentSupplierName = paymentSupplierName;
    }

    public Long getDeliverySupplierId() {
        return deliverySupplierId;
    }

    public void setDeliverySupplierId(Long deliverySupplierId) {
        this.deliverySupplierId = deliverySupplierId;
    }

    public String getDeliverySupplierCode() {
        return deliverySupplierCode;
    }

    public void setDeliverySupplierCode(String deliverySupplierCode) {
        this.deliverySupplierCode = deliverySupplierCode;
    }

    public String getDeliverySupplierName() {
        return deliverySupplierName;
    }

    public void setDeliverySupplierName(String deliverySupplierName) {
        this.deliverySupplierName = deliverySupplierName;
    }

    /**
     * Integer paymentSupplier is independent of paymentSupplierId, paymentSupplierCode and
     * paymentSupplierName; setting one leaves the others unchanged.
     */
    public Integer getPaymentSupplier() {
        return paymentSupplier;
    }

    public void setPaymentSupplier(Integer paymentSupplier) {
        this.paymentSupplier = paymentSupplier;
    }

    /**
     * Integer deliverySupplier is held apart from the delivery supplier id, code and name fields
     * in the same way.
     */
    public Integer getDeliverySupplier() {
        return deliverySupplier;
    }

    public void setDeliverySupplier(Integer deliverySupplier) {
        this.deliverySupplier = deliverySupplier;
    }

    public String getBusinessLicenceName() {
        return businessLicenceName;
    }

    public void setBusinessLicenceName(String businessLicenceName) {
        this.businessLicenceName = businessLicenceName;
    }

    /**
     * Returns the numeric strategy code as set; no range check limits it to the listed values.
     */
    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    /**
     * Returns systemSource, which is held apart from dataSource.
     */
    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getContactCityName() {
        return contactCityName;
    }

    public void setContactCityName(String contactCityName) {
        this.contactCityName = contactCityName;
    }

    public String getContactProvinceName() {
        return contactProvinceName;
    }

    public void setContactProvinceName(String contactProvinceName) {
        this.contactProvinceName = contactProvinceName;
    }

    public String getContactRegionName() {
        return contactRegionName;
    }

    public void setContactRegionName(String contactRegionName) {
        this.contactRegionName = contactRegionName;
    }

    /**
     * Returns dataSource as set, separate from systemSource.
     */
    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setErpSwitchStatus(Integer erpSwitchStatus) {
        this.erpSwitchStatus = erpSwitchStatus;
    }

    /**
     * Returns the stored list reference itself, not a copy, and may return null.
     */
    public List<Long> getIds() {
        return ids;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    /**
     * Main data id is a String, passed through without parsing.
     */
    public String getMainDataId() {
        return mainDataId;
    }

    public void setMainDataId(String mainDataId) {
        this.mainDataId = mainDataId;
    }

    public Integer getMainPartType() {
        return mainPartType;
    }

    public void setMainPartType(Integer mainPartType) {
        this.mainPartType = mainPartType;
    }

    public String getMedicalInsuranceCode() {
        return medicalInsuranceCode;
    }

    public void setMedicalInsuranceCode(String medicalInsuranceCode) {
        this.medicalInsuranceCode = medicalInsuranceCode;
    }

    public Integer getMerchantOrgType() {
        return merchantOrgType;
    }

    public void setMerchantOrgType(Integer merchantOrgType) {
        this.merchantOrgType = merchantOrgType;
    }

    /**
     * Returns the wrapper unchanged, so callers should compare with Boolean.TRUE.equals(...) to
     * treat null as false without an unboxing failure.
     */
    public Boolean isSkipNullField() {
        return skipNullField;
    }

    public void setSkipNullField(Boolean skipNullField) {
        this.skipNullField = skipNullField;
    }

    /**
     * Stores the given Integer as is, including null.
     */
    public void setZsjCallback(Integer zsjCallback) {
        this.zsjCallback = zsjCallback;
    }
}
