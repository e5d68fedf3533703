/*
 * Gathers everything about one merchant's distribution setup into a single object. That covers the
 * organisation profile, tax and settlement terms, registered address, licence and
 * legal-representative attachments, and lists of contacts, addresses, certificates and merchant
 * ids. It is a plain holder: each field has one getter and one setter that store and return values
 * exactly as given. No code checks that status, type, source or cooperation codes fall within
 * their documented sets. Only isInnerMerchant has a starting value; every other field is null
 * until set.
 */
package com.calvatro.user.model.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * None of the four lists is created by this class, so a fresh instance returns null from
 * getContactInfo, getAddressInfo, getAttachInfo and getMerchantIds. Callers must test for null
 * before iterating.
 */
public class DistributionAllDTO {
    //联系人
    private List<OrgContactsDTO> contactInfo;
    //地址
    private List<OrgAddressDTO> addressInfo;
    //资质信息
    private List<OrgCertificateDTO> attachInfo;
    //商家列表
    private List<Long> merchantIds;

    //商家分销配置ID
    private Long id;
    //商家组织ID
    private Long orgId;
    //组织类型 1:公司  2:部门
    private Integer orgType;
    //平台商家id
    private Long merchantId;
    //商家编码
    private String merchantCode;
    //商家名称
    private String merchantName;
    //数据来源：1.供应商2.平台
    private Integer dataSource;
    //业务类型：1.普通供应商2.财务结算组织
    private Integer bussinessType;
    //状态：0.待审核;1.审核通过;2.审核拒绝
    private Integer status;
    //是否平台招商：0不是（默认）,1是
    private Integer isInnerMerchant = 0;
    //组织名称
    private String orgName;
    //组织简称
    private String shortName;
    //组织助记码
    private String helpCode;
    //其他编码（为了和原外部编码区分，做字段名称区分）
    private String otherCode;
    //组织类目id
    private Long classificationId;
    //公司类型/主体
    private String enterpriseType;
    //电子邮件
    private String enterpriseEmail;
    //公司网址
    private String enterpriseWebsite;
    //公司电话
    private String enterpriseTel;
    //公司传真
    private String enterpriseFax;
    //品牌
    private String enterpriseBrandName;
    //纳税人类型
    private Integer enterpriseTaxPayerType;
    //渠道税率
    private BigDecimal enterpriseTaxRate;
    //是否含税
    private Integer isTaxIncluded;
    //结算主体
    private Integer settlementPartyType;
    //货款是否代收: 0货款给供应方 1货款代收
    private Integer paymentSupplier;
    /**
     * Stored as given, like paymentSupplier beside it. This class defines no codes for it.
     */
    private Integer deliverySupplier;
    //币种： CNY
    private String currencyCode;
    //合作方式:1购销 2联营 3代销 4寄售
    private Integer cooperationMethod;
    //备注
    private String remark;

    //组织名称
    private String enterpriseName;
    //公司税号
    private String enterpriseTaxCode;
    //公司法人代表姓名
    private String legalRepresentativeName;
    //营业执照编码
    private String businessLicenceNo;
    //公司代码
    private String enterpriseCode;

    //注册资本（万元）
    private String registeredCapital;
    //邮政编码
    private String enterprisePostcode;

    //注册地址：省份名称
    private String registeredProvinceName;
    //注册地址：省份编码
    private Long registeredProvinceCode;
    //注册地址：城市名称
    private String registeredCityName;
    //注册地址：城市编码
    private Long registeredCityCode;
    //注册地址：县区名称
    private String registeredRegionName;
    //注册地址：县区编码
    private Long registeredRegionCode;
    //注册地址：街道详情
    private String registeredDetailAddress;
    //经营范围
    private String businessScope;
    //营业执照到期时间
    private Date enterpriseLicenseAttachExpireTime;
    //法人身份证到期时间
    private Date enterpriseLegalAttachExpireTime;
    /**
     * Held apart from orgId and orgType, and nothing here keeps these ids consistent with each
     * other.
     */
    private Long companyId;
    private Long departmentId;

    /**
     * A separate date from enterpriseLicenseAttachExpireTime. Setting one never updates the other,
     * so both must be set if both are read.
     */
    private Date businessLicencePeriodEnd;
    /**
     * Kept as a plain String path paired with businessLicenceName. Nothing links the two or checks
     * that the path is well formed.
     */
    private String businessLicenceUrl;
    private String businessLicenceName;
    /**
     * Front-side path and name of the legal representative's document. They are two independent
     * Strings.
     */
    private String enterpriseLegalFrontAttachPath;
    private String enterpriseLegalFrontAttachName;

    /**
     * Reverse-side counterpart of the front-side fields above, stored the same way with no checks.
     */
    private String enterpriseLegalReverseAttachPath;
    private String enterpriseLegalReverseAttachName;

    /**
     * Independent of orgId and isInnerMerchant. Setting one does not set the others.
     */
    private Long innerOrgId;

    /**
     * A nullable Long. This class does not resolve or check the supplier it names.
     */
    private Long parentSupplierId;

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this object.
     */
    public List<OrgContactsDTO> getContactInfo() {
        return contactInfo;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here
     * too.
     */
    public void setContactInfo(List<OrgContactsDTO> contactInfo) {
        this.contactInfo = contactInfo;
    }

    public List<OrgAddressDTO> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<OrgAddressDTO> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<OrgCertificateDTO> getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(List<OrgCertificateDTO> attachInfo) {
        this.attachInfo = attachInfo;
    }

    /**
     * A single id held alongside the merchantIds list. Nothing keeps the two in agreement.
     */
    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getDataSource() {
        return dataSource;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The name is kept exactly as spelled, since the getter and setter pair follows it.
     */
    public Integer getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(Integer bussinessType) {
        this.bussinessType = bussinessType;
    }

    /**
     * Returns whatever Integer was last set, including null or a code outside the documented
     * three.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns 0 on a new instance because of the field initializer, unlike the other Integer
     * fields, which start null.
     */
    public Integer getIsInnerMerchant() {
        return isInnerMerchant;
    }

    /**
     * Passing null here overrides the 0 default, after which the getter returns null.
     */
    public void setIsInnerMerchant(Integer isInnerMerchant) {
        this.isInnerMerchant = isInnerMerchant;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Integer getCooperationMethod() {
        return cooperationMethod;
    }

    public void setCooperationMethod(Integer cooperationMethod) {
        this.cooperationMethod = cooperationMethod;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseTaxCode() {
        return enterpriseTaxCode;
    }

    public void setEnterpriseTaxCode(String enterpriseTaxCode) {
        this.enterpriseTaxCode = enterpriseTaxCode;
    }

    public String getLegalRepresentativeName() {
        return legalRepresentativeName;
    }

    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    /**
     * Held as text, so no numeric format or unit conversion is enforced when it is set.
     */
    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getEnterprisePostcode() {
        return enterprisePostcode;
    }

    public void setEnterprisePostcode(String enterprisePostcode) {
        this.enterprisePostcode = enterprisePostcode;
    }

    public String getRegisteredProvinceName() {
        return registeredProvinceName;
    }

    public void setRegisteredProvinceName(String registeredProvinceName) {
        this.registeredProvinceName = registeredProvinceName;
    }

    public Long getRegisteredProvinceCode() {
        return registeredProvinceCode;
    }

    /**
     * Stored as a Long, so any leading zeros in a code are not kept. The matching name field is
     * set separately and is not looked up from this code.
     */
    public void setRegisteredProvinceCode(Long registeredProvinceCode) {
        this.registeredProvinceCode = registeredProvinceCode;
    }

    public String getRegisteredCityName() {
        return registeredCityName;
    }

    public void setRegisteredCityName(String registeredCityName) {
        this.registeredCityName = registeredCityName;
    }

    public Long getRegisteredCityCode() {
        return registeredCityCode;
    }

    public void setRegisteredCityCode(Long registeredCityCode) {
        this.registeredCityCode = registeredCityCode;
    }

    public String getRegisteredRegionName() {
        return registeredRegionName;
    }

    public void setRegisteredRegionName(String registeredRegionName) {
        this.registeredRegionName = registeredRegionName;
    }

    public Long getRegisteredRegionCode() {
        return registeredRegionCode;
    }

    public void setRegisteredRegionCode(Long registeredRegionCode) {
        this.registeredRegionCode = registeredRegionCode;
    }

    public String getRegisteredDetailAddress() {
        return registeredDetailAddress;
    }

    /**
     * Free text that is not combined with the province, city or region fields by this class.
     */
    public void setRegisteredDetailAddress(String registeredDetailAddress) {
        this.registeredDetailAddress = registeredDetailAddress;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Returns the stored Date object itself. java.util.Date is mutable, so a caller changing it
     * changes this DTO.
     */
    public Date getEnterpriseLicenseAttachExpireTime() {
        return enterpriseLicenseAttachExpireTime;
    }

    public void setEnterpriseLicenseAttachExpireTime(Date enterpriseLicenseAttachExpireTime) {
        this.enterpriseLicenseAttachExpireTime = enterpriseLicenseAttachExpireTime;
    }

    public Date getEnterpriseLegalAttachExpireTime() {
        return enterpriseLegalAttachExpireTime;
    }

    public void setEnterpriseLegalAttachExpireTime(Date enterpriseLegalAttachExpireTime) {
        this.enterpriseLegalAttachExpireTime = enterpriseLegalAttachExpireTime;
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getEnterpriseTaxPayerType() {
        return enterpriseTaxPayerType;
    }

    public void setEnterpriseTaxPayerType(Integer enterpriseTaxPayerType) {
        this.enterpriseTaxPayerType = enterpriseTaxPayerType;
    }

    /**
     * BigDecimal keeps the rate exact. No scale, range or sign is imposed by the setter.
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

    public void setPaymentSupplier(Integer paymentSupplier) {
        this.paymentSupplier = paymentSupplier;
    }

    public Integer getDeliverySupplier() {
        return deliverySupplier;
    }

    public void setDeliverySupplier(Integer deliverySupplier) {
        this.deliverySupplier = deliverySupplier;
    }

    /**
     * Like the other Date getters, this returns the live stored object rather than a copy.
     */
    public Date getBusinessLicencePeriodEnd() {
        return businessLicencePeriodEnd;
    }

    public void setBusinessLicencePeriodEnd(Date businessLicencePeriodEnd) {
        this.businessLicencePeriodEnd = businessLicencePeriodEnd;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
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

    public Long getInnerOrgId() {
        return innerOrgId;
    }

    public void setInnerOrgId(Long innerOrgId) {
        this.innerOrgId = innerOrgId;
    }

    /**
     * Returns the stored list directly, or null if it was never set.
     */
    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    /**
     * Duplicate ids in the given list are kept as they are, since the list is stored without
     * processing.
     */
    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getParentSupplierId() {
        return parentSupplierId;
    }

    public void setParentSupplierId(Long parentSupplierId) {
        this.parentSupplierId = parentSupplierId;
    }
}
