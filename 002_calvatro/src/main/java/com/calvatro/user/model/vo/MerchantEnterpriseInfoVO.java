/*
 * Holds a merchant company's full profile as one mutable object. It covers identity and type,
 * business-licence data, the registered address from country down to region, the legal
 * representative, contact channels, tax settings, the settlement party, and the payment and
 * delivery suppliers. Every accessor pair stores and returns its field unchanged, with no
 * validation, defaults or derived values, so fields may be set in any order and any unset field
 * stays null. Related values, such as a code and its name, are separate fields that callers must
 * keep consistent themselves.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.math.BigDecimal;
import java.util.Date;

public class MerchantEnterpriseInfoVO extends BaseVO {

    /*公司id*/
    private Long orgId;

    /**
     * The company code is kept beside the numeric orgId; the two are stored independently, and
     * nothing here checks that they refer to the same company.
     */
    private String orgCode;

    /*公司名称*/
    private String enterpriseName;

    /*商家类型*/
    private String enterpriseType;

    /*企业总人数*/
    private Integer enterpriseStaffNums;

    /*主营业务*/
    private String businessScope;

    /*营业执照号码*/
    private String businessLicenceNo;

    /*营业执照电子版*/
    private String businessLicenceUrl;

    /*营业执照期限-开始时间*/
    private Date businessLicencePeriodBegin;

    /*营业执照期限-结束时间*/
    private Date businessLicencePeriodEnd;

    /*注册状态*/
    private Integer registeredStatus;

    /*国家code */
    private String registeredCountryCode;

    /*国家 */
    private String registeredCountryName;

    /*省id*/
    private Long registeredProvinceCode;

    /*省*/
    private String registeredProvinceName;

    /*市id*/
    private Long registeredCityCode;

    /*市*/
    private String registeredCityName;

    /*区id*/
    private Long registeredRegionCode;

    /*区*/
    private String registeredRegionName;

    /*注册详细地址*/
    private String registeredDetailAddress;

    /*注册资金*/
    private String registeredCapital;

    /*法定代表人*/
    private String legalRepresentativeName;

    /*法定代表人证件类型*/
    private String legalRepresentativeCertificateType;

    /*法定代表人证件号*/
    private String legalRepresentativeCertificateNo;

    /*公司网址*/
    private String enterpriseWebsite;

    /*公司邮箱*/
    private String enterpriseEmail;

    /*公司电话*/
    private String enterpriseTel;

    /*公司传真*/
    private String enterpriseFax;

    /*企业品牌名称*/
    private String enterpriseBrandName;

    /*工商税务编码*/
    private String enterpriseTaxCode;

    /*国家组织机构代码*/
    private String enterpriseCode;

    /*邮政编码*/
    private String enterprisePostcode;

    /*商务负责人身份证正面*/
    private String enterpriseLegalFrontAttachPath;

    /*商务负责人身份证正面名称*/
    private String enterpriseLegalFrontAttachName;

    /*商务负责人身份证过期时间*/
    private Date enterpriseLegalAttachExpireTime;

    /*商务负责人身份证反面*/
    private String enterpriseLegalReverseAttachPath;

    /*商务负责人身份证反面名称*/
    private String enterpriseLegalReverseAttachName;

    /*纳税人识别*/
    private Integer enterpriseTaxPayerType;

    /*税率*/
    private BigDecimal enterpriseTaxRate;

    /*是否含税*/
    private Integer isTaxIncluded;

    /*结算主体*/
    private Integer settlementPartyType;

    /*支付服务商id*/
    private Long paymentSupplierId;

    /*支付服务商code*/
    private String paymentSupplierCode;

    /*支付服务商name*/
    private String paymentSupplierName;

    /*物流服务商id*/
    private Long deliverySupplierId;

    /*物流服务商code*/
    private String deliverySupplierCode;

    /*物流服务商name*/
    private String deliverySupplierName;



    /**
     * orgId is a boxed Long, so an unset profile returns null here; unboxing that into a long
     * throws NullPointerException.
     */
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

    /**
     * Company name and merchant type are free strings; this class fixes no set of allowed type
     * values.
     */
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
     * The staff count is stored as given; any Integer is accepted, including negative values and
     * null.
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

    /**
     * The licence number, image URL and period dates are independent fields; nothing here ties the
     * URL to the number or checks that the file exists.
     */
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
     * Returns the stored Date itself rather than a copy, so mutating the returned object also
     * changes this profile's licence start.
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

    /**
     * Begin and end are set separately and never compared here, so an end earlier than the begin
     * is stored as given.
     */
    public void setBusinessLicencePeriodEnd(Date businessLicencePeriodEnd) {
        this.businessLicencePeriodEnd = businessLicencePeriodEnd;
    }

    /**
     * registeredStatus is a plain Integer; this class defines no allowed values and accepts null.
     */
    public Integer getRegisteredStatus() {
        return registeredStatus;
    }

    public void setRegisteredStatus(Integer registeredStatus) {
        this.registeredStatus = registeredStatus;
    }

    /**
     * The country uses a String code, while province, city and region use Long codes. Each code
     * has a separate name field that is neither looked up from the code nor checked against it.
     */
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

    /**
     * Setting a province code leaves the city and region fields unchanged, so a caller changing
     * the province must also reset or replace the lower levels to keep the address consistent.
     */
    public void setRegisteredProvinceCode(Long registeredProvinceCode) {
        this.registeredProvinceCode = registeredProvinceCode;
    }

    public String getRegisteredProvinceName() {
        return registeredProvinceName;
    }

    public void setRegisteredProvinceName(String registeredProvinceName) {
        this.registeredProvinceName = registeredProvinceName;
    }

    /**
     * City code and name follow the same rule as the province pair: both are stored separately and
     * may be set in either order.
     */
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

    /**
     * The detail address is kept apart from the structured country-to-region fields and is not
     * built from them.
     */
    public String getRegisteredDetailAddress() {
        return registeredDetailAddress;
    }

    public void setRegisteredDetailAddress(String registeredDetailAddress) {
        this.registeredDetailAddress = registeredDetailAddress;
    }

    /**
     * Registered capital is kept as free text rather than a number, so any amount formatting or
     * currency wording passes through unchanged.
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * The representative's name is independent of the certificate type and number fields below;
     * any of the three may be null.
     */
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
     * The certificate number is stored as plain text alongside its type; no format check depends
     * on the type.
     */
    public String getLegalRepresentativeCertificateNo() {
        return legalRepresentativeCertificateNo;
    }

    public void setLegalRepresentativeCertificateNo(String legalRepresentativeCertificateNo) {
        this.legalRepresentativeCertificateNo = legalRepresentativeCertificateNo;
    }

    public String getEnterpriseWebsite() {
        return enterpriseWebsite;
    }

    public void setEnterpriseWebsite(String enterpriseWebsite) {
        this.enterpriseWebsite = enterpriseWebsite;
    }

    /**
     * Email, phone, fax and website are stored as the strings given, with no format validation.
     */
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

    /**
     * The brand name is separate from the registered enterprise name and is not derived from it.
     */
    public String getEnterpriseBrandName() {
        return enterpriseBrandName;
    }

    public void setEnterpriseBrandName(String enterpriseBrandName) {
        this.enterpriseBrandName = enterpriseBrandName;
    }

    /**
     * The tax code, organisation code and postcode are separate strings; none is derived from
     * another or from the licence number.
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

    /**
     * Each identity-card side has a path and a display name in separate fields, so replacing the
     * file at a path does not change the stored name.
     */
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
     * Only one expiry date field exists for both card attachments. It is returned as the stored
     * Date object, so changes made through the returned reference affect this profile.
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

    /**
     * Taxpayer type is an Integer code with no allowed values defined in this class.
     */
    public Integer getEnterpriseTaxPayerType() {
        return enterpriseTaxPayerType;
    }

    public void setEnterpriseTaxPayerType(Integer enterpriseTaxPayerType) {
        this.enterpriseTaxPayerType = enterpriseTaxPayerType;
    }

    /**
     * The rate is kept as the BigDecimal passed in, with its scale intact and no rounding or range
     * check, so 0.13 and 0.130 keep their different scales.
     */
    public BigDecimal getEnterpriseTaxRate() {
        return enterpriseTaxRate;
    }

    public void setEnterpriseTaxRate(BigDecimal enterpriseTaxRate) {
        this.enterpriseTaxRate = enterpriseTaxRate;
    }

    /**
     * isTaxIncluded is a boxed Integer flag; reading it into an int while it is unset throws
     * NullPointerException.
     */
    public Integer getIsTaxIncluded() {
        return isTaxIncluded;
    }

    public void setIsTaxIncluded(Integer isTaxIncluded) {
        this.isTaxIncluded = isTaxIncluded;
    }

    /**
     * The settlement party type is an Integer code stored as given, including null.
     */
    public Integer getSettlementPartyType() {
        return settlementPartyType;
    }

    public void setSettlementPartyType(Integer settlementPartyType) {
        this.settlementPartyType = settlementPartyType;
    }

    /**
     * The payment supplier's id, code and name are held in three fields; changing the id does not
     * clear or refresh the code or the name.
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

    /**
     * The delivery supplier uses the same id, code and name triple, kept independent of the
     * payment supplier fields.
     */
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
}
