/*
 * Holds a merchant organization's profile as a mutable bean with no logic of its own. The profile
 * covers identity, audit and business status, enterprise and licence details, registered and
 * contact addresses, the legal representative, and a few flags. Each field is private, starts as
 * null and has one plain getter and setter. None of them validates, converts or derives anything,
 * so values can be set in any order and are read back exactly as stored. Jackson fills and writes
 * the bean through these accessors, and the Swagger annotations describe it in the generated API
 * documentation.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The class declares no constructor, so it gets Java's implicit no-argument one, which bean-based
 * mappers such as Jackson need in order to create an instance before calling the setters; every
 * field is then null until something sets it.
 */
@JsonIgnoreProperties
@ApiModel
public class MerchantOrgBaseInfoResultVO {

    /**
     * Identifiers use boxed Long, so null stands for "not set" and is never turned into 0 here; id
     * and orgId are independent fields and nothing in the class keeps them in step.
     */
    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("组织id")
    private Long orgId;

    /**
     * Because this is an Integer, an unboxing comparison such as getIsInnerMerchant() == 1 throws
     * NullPointerException when the field was never set;
     * Integer.valueOf(1).equals(getIsInnerMerchant()) returns false instead.
     */
    @ApiModelProperty("是否是内部商家 0-不是，1-是")
    private Integer isInnerMerchant;

    /**
     * Nothing here ties innerOrgId to isInnerMerchant: either can be set without the other, so
     * callers that expect an inner id only when the flag is 1 must check that themselves.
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
     * The audit status is a String even though its codes are digits, so a test for "passed" must
     * be "1".equals(getAuditStatus()); an Integer 1 never equals the String "1", and
     * getAuditStatus().equals("1") throws on null.
     */
    @ApiModelProperty("审核状态  0:待审核, 1:通过, 2:不通过")
    private String auditStatus;

    /**
     * The status codes are held as text, including the signed "-1", so comparisons must use String
     * equality; sorting these values as strings does not follow numeric order once codes have two
     * digits, since "10" sorts before "2".
     */
    @ApiModelProperty("商家状态   -1：新引进  0：停用   1：正常   2：清退中")
    private String businessStatus;

    /**
     * The setters accept any pair of dates, including null or an end before the begin; nothing in
     * the bean enforces an ordered period.
     */
    @ApiModelProperty("营业期限起始日期")
    private Date businessPeriodBegin;

    @ApiModelProperty("营业期限结束日期")
    private Date businessPeriodEnd;

    /**
     * The deposit is a BigDecimal, whose equals also compares scale, so 100.0 and 100.00 are not
     * equal; use compareTo(...) == 0 to test for the same amount.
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

    @ApiModelProperty("营业执照")
    private String businessLicenceNo;

    @ApiModelProperty("营业执照的快照的URL地址")
    private String businessLicenceUrl;

    @ApiModelProperty("营业执照的快照的名称")
    private String businessLicenceName;

    /**
     * The licence period and the business period are two separate date pairs, and neither is
     * filled from the other by this class.
     */
    @ApiModelProperty("工商局注册登记的的营业期限开始日期")
    private Date businessLicencePeriodBegin;

    @ApiModelProperty("商家客服联系电话")
    private String contactInformation;

    @ApiModelProperty("工商局注册登记的的营业期限结束日期")
    private Date businessLicencePeriodEnd;

    @ApiModelProperty("工商局登记状态： 存续（在营、开业、在册）")
    private Integer registeredStatus;

    /**
     * For the registered address, both a code and a display name are stored for country, province,
     * city and district, and no code here keeps each name in line with its code. The country code
     * is a String while the province, city and district codes are Long.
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
     * Registered capital is free text rather than a number, so any arithmetic first needs
     * something like new BigDecimal(text), which throws NumberFormatException when the text is not
     * a plain decimal.
     */
    @ApiModelProperty("注册资金")
    private String registeredCapital;

    @ApiModelProperty("证件人名称")
    private String legalRepresentativeName;

    /**
     * Certificate types are String codes, so compare with "1".equals(...) and not against an int.
     */
    @ApiModelProperty("证件类型 1:身份证;2:港澳台通行证;3:军官证;")
    private String legalRepresentativeCertificateType;

    @ApiModelProperty("证件号码")
    private String legalRepresentativeCertificateNo;

    /**
     * The contact address keeps only province, city and district codes plus a detail line, with no
     * name fields, unlike the registered address above.
     */
    @ApiModelProperty("联系人")
    private String contactName;

    @ApiModelProperty("联系人手机")
    private String mobileNo;

    @ApiModelProperty("联系人邮箱")
    private String email;

    @ApiModelProperty("联系人详细地址")
    private String contactDetailAddress;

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
     * The described default of 3 is not applied here: a new instance holds null until
     * setPriceStrategy is called, so callers that rely on the default must supply it themselves.
     */
    @ApiModelProperty("价格策略：2-店铺;3-商家;4-运营（商家默认3）")
    private Integer priceStrategy;

    @ApiModelProperty("第三方组织编码")
    private String thirdOrgCode;

    @ApiModelProperty("医保状态")
    private Integer medicalInsuranceStatus;

    private String medicalInsuranceCode;

    @ApiModelProperty("是否允许上架处方药")
    private Integer allowPrescription;

    /**
     * The example value appears only in the API documentation; it is not an initial value, and the
     * field still starts as null.
     */
    @ApiModelProperty(name = "certificateAuditStatus", value = "企业资质审核状态", example = "1")
    private Integer certificateAuditStatus;

    @ApiModelProperty(name = "contraryAuditStatus", value = "反审核状态", example = "0")
    private Integer contraryAuditStatus;

    private Integer businessType;

    /**
     * The list starts as null, not empty, so callers must null-check before iterating.
     */
    private List<String> certificateTypeList;

    /**
     * Coordinates are BigDecimal, so as with the deposit, equal positions written with different
     * scales such as 30.5 and 30.50 compare unequal under equals and equal under compareTo.
     */
    private BigDecimal longitude;

    private BigDecimal latitude;

    private String logoUrl;

    private Integer merchantOrgType;

    private String dataSource;

    @ApiModelProperty("企业ID")
    private Long enterpriseId;

    private Integer mainPartType;

    private String mainDataId;

    /**
     * From here on, every accessor is a direct field read or write with no checks, trimming or
     * defaulting, so a null or empty value passed to a setter is what the matching getter later
     * returns.
     */
    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Integer getMerchantOrgType() {
        return merchantOrgType;
    }

    public void setMerchantOrgType(Integer merchantOrgType) {
        this.merchantOrgType = merchantOrgType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    /**
     * BigDecimal is immutable, so storing the caller's instance without copying it cannot let
     * later changes leak into this object.
     */
    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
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

    /**
     * 获取id
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置 id
     *
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取组织id
     */
    public Long getOrgId() {
        return orgId;
    }

    /**
     * 设置 组织id
     *
     * @param orgId
     */
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }


    /**
     * 获取组织编码
     */
    public String getOrgCode() {
        return orgCode;
    }

    /**
     * 设置 组织编码
     *
     * @param orgCode
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * 获取组织名称
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * 设置 组织名称
     *
     * @param orgName
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * 获取审核状态
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    /**
     * 设置 审核状态
     *
     * @param auditStatus
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * 获取商家状态
     */
    public String getBusinessStatus() {
        return businessStatus;
    }

    /**
     * 设置 商家状态
     *
     * @param businessStatus
     */
    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    /**
     * 获取营业期限起始日期
     */
    public Date getBusinessPeriodBegin() {
        // Returns the held Date itself; java.util.Date is mutable, so calling setTime on the
        // result also changes the value stored in this bean.
        return businessPeriodBegin;
    }

    /**
     * 设置 营业期限起始日期
     *
     * @param businessPeriodBegin
     */
    public void setBusinessPeriodBegin(Date businessPeriodBegin) {
        // Stores the caller's Date reference as is, so later changes the caller makes to that same
        // Date object show up through getBusinessPeriodBegin.
        this.businessPeriodBegin = businessPeriodBegin;
    }

    /**
     * 获取营业期限结束日期
     */
    public Date getBusinessPeriodEnd() {
        // Like the begin date, the end date is returned as the stored mutable instance, so callers
        // that change it must copy it first.
        return businessPeriodEnd;
    }

    /**
     * 设置 营业期限结束日期
     *
     * @param businessPeriodEnd
     */
    public void setBusinessPeriodEnd(Date businessPeriodEnd) {
        // The end date is stored as the given reference; no comparison with businessPeriodBegin
        // takes place.
        this.businessPeriodEnd = businessPeriodEnd;
    }


    /**
     * 获取入驻的保证金
     */
    public BigDecimal getRegisteredDeposit() {
        return registeredDeposit;
    }

    /**
     * 设置 入驻的保证金
     *
     * @param registeredDeposit
     */
    public void setRegisteredDeposit(BigDecimal registeredDeposit) {
        this.registeredDeposit = registeredDeposit;
    }


    /**
     * 获取核算单位id
     */
    public Long getAccountingUnitId() {
        return accountingUnitId;
    }

    /**
     * 设置 核算单位id
     *
     * @param accountingUnitId
     */
    public void setAccountingUnitId(Long accountingUnitId) {
        this.accountingUnitId = accountingUnitId;
    }

    /**
     * 获取企业名称
     */
    public String getEnterpriseName() {
        return enterpriseName;
    }

    /**
     * 设置 企业名称
     *
     * @param enterpriseName
     */
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * 获取企业类型
     */
    public String getEnterpriseType() {
        return enterpriseType;
    }

    /**
     * 设置 企业类型
     *
     * @param enterpriseType
     */
    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }


    /**
     * 获取企业职工人数
     */
    public Integer getEnterpriseStaffNums() {
        return enterpriseStaffNums;
    }

    /**
     * 设置 企业职工人数
     *
     * @param enterpriseStaffNums
     */
    public void setEnterpriseStaffNums(Integer enterpriseStaffNums) {
        this.enterpriseStaffNums = enterpriseStaffNums;
    }

    /**
     * 获取营业范围
     */
    public String getBusinessScope() {
        return businessScope;
    }

    /**
     * 设置 营业范围
     *
     * @param businessScope
     */
    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * 获取营业执照
     */
    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    /**
     * 设置 营业执照
     *
     * @param businessLicenceNo
     */
    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    /**
     * 获取营业执照的快照的URL地址
     */
    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    /**
     * 设置 营业执照的快照的URL地址
     *
     * @param businessLicenceUrl
     */
    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }


    /**
     * 获取工商局注册登记的的营业期限开始日期
     */
    public Date getBusinessLicencePeriodBegin() {
        // The licence dates are held and handed out the same way as the business period dates: the
        // same Date instance goes in and comes out.
        return businessLicencePeriodBegin;
    }

    /**
     * 设置 工商局注册登记的的营业期限开始日期
     *
     * @param businessLicencePeriodBegin
     */
    public void setBusinessLicencePeriodBegin(Date businessLicencePeriodBegin) {
        this.businessLicencePeriodBegin = businessLicencePeriodBegin;
    }

    /**
     * 获取工商局注册登记的的营业期限结束日期
     */
    public Date getBusinessLicencePeriodEnd() {
        return businessLicencePeriodEnd;
    }

    /**
     * 设置 工商局注册登记的的营业期限结束日期
     *
     * @param businessLicencePeriodEnd
     */
    public void setBusinessLicencePeriodEnd(Date businessLicencePeriodEnd) {
        this.businessLicencePeriodEnd = businessLicencePeriodEnd;
    }

    /**
     * 获取工商局登记状态：存续（在营、开业、在册）
     */
    public Integer getRegisteredStatus() {
        return registeredStatus;
    }

    /**
     * 设置 工商局登记状态：存续（在营、开业、在册）
     *
     * @param registeredStatus
     */
    public void setRegisteredStatus(Integer registeredStatus) {
        this.registeredStatus = registeredStatus;
    }

    /**
     * 获取注册的国家
     */
    public String getRegisteredCountryCode() {
        return registeredCountryCode;
    }

    /**
     * 设置 注册的国家
     *
     * @param registeredCountryCode
     */
    public void setRegisteredCountryCode(String registeredCountryCode) {
        this.registeredCountryCode = registeredCountryCode;
    }

    /**
     * 获取注册的国家名称
     */
    public String getRegisteredCountryName() {
        return registeredCountryName;
    }

    /**
     * 设置 注册的国家名称
     *
     * @param registeredCountryName
     */
    public void setRegisteredCountryName(String registeredCountryName) {
        this.registeredCountryName = registeredCountryName;
    }

    /**
     * 获取注册的省code
     */
    public Long getRegisteredProvinceCode() {
        return registeredProvinceCode;
    }

    /**
     * 设置 注册的省code
     *
     * @param registeredProvinceCode
     */
    public void setRegisteredProvinceCode(Long registeredProvinceCode) {
        this.registeredProvinceCode = registeredProvinceCode;
    }

    /**
     * 获取注册的省名
     */
    public String getRegisteredProvinceName() {
        return registeredProvinceName;
    }

    /**
     * 设置 注册的省名
     *
     * @param registeredProvinceName
     */
    public void setRegisteredProvinceName(String registeredProvinceName) {
        this.registeredProvinceName = registeredProvinceName;
    }

    /**
     * 获取注册的市code
     */
    public Long getRegisteredCityCode() {
        return registeredCityCode;
    }

    /**
     * 设置 注册的市code
     *
     * @param registeredCityCode
     */
    public void setRegisteredCityCode(Long registeredCityCode) {
        this.registeredCityCode = registeredCityCode;
    }

    /**
     * 获取注册的市名
     */
    public String getRegisteredCityName() {
        return registeredCityName;
    }

    /**
     * 设置 注册的市名
     *
     * @param registeredCityName
     */
    public void setRegisteredCityName(String registeredCityName) {
        this.registeredCityName = registeredCityName;
    }

    /**
     * 获取注册的区code
     */
    public Long getRegisteredRegionCode() {
        return registeredRegionCode;
    }

    /**
     * 设置 注册的区code
     *
     * @param registeredRegionCode
     */
    public void setRegisteredRegionCode(Long registeredRegionCode) {
        this.registeredRegionCode = registeredRegionCode;
    }

    /**
     * 获取注册的区名
     */
    public String getRegisteredRegionName() {
        return registeredRegionName;
    }

    /**
     * 设置 注册的区名
     *
     * @param registeredRegionName
     */
    public void setRegisteredRegionName(String registeredRegionName) {
        this.registeredRegionName = registeredRegionName;
    }

    /**
     * 获取注册的详细地址
     */
    public String getRegisteredDetailAddress() {
        return registeredDetailAddress;
    }

    /**
     * 设置 注册的详细地址
     *
     * @param registeredDetailAddress
     */
    public void setRegisteredDetailAddress(String registeredDetailAddress) {
        this.registeredDetailAddress = registeredDetailAddress;
    }

    /**
     * 获取注册资金
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    /**
     * 设置 注册资金
     *
     * @param registeredCapital
     */
    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * 获取证件人名称
     */
    public String getLegalRepresentativeName() {
        return legalRepresentativeName;
    }

    /**
     * 设置 证件人名称
     *
     * @param legalRepresentativeName
     */
    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    /**
     * 获取证件类型 1:身份证;2:港澳台通行证;3:军官证;
     */
    public String getLegalRepresentativeCertificateType() {
        return legalRepresentativeCertificateType;
    }

    /**
     * 设置 证件类型 1:身份证;2:港澳台通行证;3:军官证;
     *
     * @param legalRepresentativeCertificateType
     */
    public void setLegalRepresentativeCertificateType(String legalRepresentativeCertificateType) {
        this.legalRepresentativeCertificateType = legalRepresentativeCertificateType;
    }

    /**
     * 获取证件号码
     */
    public String getLegalRepresentativeCertificateNo() {
        return legalRepresentativeCertificateNo;
    }

    /**
     * 设置 证件号码
     *
     * @param legalRepresentativeCertificateNo
     */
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
     * Since the return type is Integer and not boolean, the bean property derived from this getter
     * is named isInnerMerchant, which matches the field name in JSON.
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

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public Integer getCertificateAuditStatus() {
        return certificateAuditStatus;
    }

    public void setCertificateAuditStatus(Integer certificateAuditStatus) {
        this.certificateAuditStatus = certificateAuditStatus;
    }

    public Integer getContraryAuditStatus() {
        return contraryAuditStatus;
    }

    public void setContraryAuditStatus(Integer contraryAuditStatus) {
        this.contraryAuditStatus = contraryAuditStatus;
    }

    /**
     * Returns the stored list itself, or null, so adding to or removing from the result changes
     * this bean's contents.
     */
    public List<String> getCertificateTypeList() {
        return certificateTypeList;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list are visible through getCertificateTypeList.
     */
    public void setCertificateTypeList(List<String> certificateTypeList) {
        this.certificateTypeList = certificateTypeList;
    }

    public String getMedicalInsuranceCode() {
        return medicalInsuranceCode;
    }

    public void setMedicalInsuranceCode(String medicalInsuranceCode) {
        this.medicalInsuranceCode = medicalInsuranceCode;
    }

    public Integer getMainPartType() {
        return mainPartType;
    }

    public void setMainPartType(Integer mainPartType) {
        this.mainPartType = mainPartType;
    }

    /**
     * Unlike the Long identifiers above, mainDataId is held as a String, so it is compared with
     * equals and never parsed here.
     */
    public String getMainDataId() {
        return mainDataId;
    }

    public void setMainDataId(String mainDataId) {
        this.mainDataId = mainDataId;
    }
}
