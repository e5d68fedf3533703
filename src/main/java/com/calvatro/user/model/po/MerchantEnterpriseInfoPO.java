/*
 * Gathers a merchant enterprise's registration profile on top of BasePO: licence details and
 * validity dates, contact data, tax settings, legal representative identity and attachments,
 * registered capital and address, business scope and the owning organisation. Each field has one
 * getter that returns it as stored and one setter that overwrites it with no check, so the object
 * can hold any mix of set and null values. Consistency between related fields, such as a code and
 * its name or a licence's start and end, is left to the code that fills it.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;
import java.util.Date;

public class MerchantEnterpriseInfoPO extends BasePO {
    /**
     * businessLicenceName, enterpriseBrandName and enterpriseName, which is declared further down,
     * are three separate strings; setting one never fills the others.
     */
    private String businessLicenceName;
    private String businessLicenceNo;
    /**
     * The licence period is two independent Dates, either of which may be null, with no check that
     * the begin precedes the end.
     */
    private Date businessLicencePeriodBegin;
    private Date businessLicencePeriodEnd;
    private String enterpriseBrandName;
    private String enterpriseCode;
    /**
     * The contact fields (email, fax, postcode, telephone and website) are plain strings with no
     * format validation in this class.
     */
    private String enterpriseEmail;
    private String enterpriseFax;
    /**
     * enterpriseLegalAttachExpireTime is stored as the caller's Date object; any comparison with
     * the current time happens elsewhere.
     */
    private Date enterpriseLegalAttachExpireTime;
    /**
     * Each attachment has a name here and a path further down (enterpriseLegalFrontAttachPath,
     * enterpriseLegalReverseAttachPath). They are set by separate calls, so updating a path leaves
     * the old name in place unless the name is also set.
     */
    private String enterpriseLegalFrontAttachName;
    private String enterpriseLegalReverseAttachName;
    private String enterprisePostcode;
    /**
     * enterpriseStaffNums accepts any Integer, including zero, negative values and null.
     */
    private Integer enterpriseStaffNums;
    private String enterpriseTaxCode;
    /**
     * enterpriseTaxPayerType and isTaxIncluded are Integer codes rather than enums or booleans, so
     * unexpected values are stored without complaint.
     */
    private Integer enterpriseTaxPayerType;
    /**
     * enterpriseTaxRate keeps the BigDecimal exactly as passed, scale included. Because
     * BigDecimal.equals treats 0.10 and 0.1 as unequal, compare rates with compareTo.
     */
    private BigDecimal enterpriseTaxRate;
    private String enterpriseTel;
    private String enterpriseType;
    private String enterpriseWebsite;
    private Integer isTaxIncluded;
    /**
     * The legal representative's certificate number, certificate type and name are three
     * independent strings; none is checked against the others.
     */
    private String legalRepresentativeCertificateNo;
    private String legalRepresentativeCertificateType;
    private String legalRepresentativeName;
    /**
     * registeredCapital is text, so a figure such as "500" must be parsed before any arithmetic,
     * and non-numeric text is accepted as well.
     */
    private String registeredCapital;
    /**
     * The registered province, city and region codes are Longs while the country code is a String.
     * A Long cannot keep leading zeros, so a code written as 0101 reads back as 101.
     */
    private Long registeredCityCode;
    /**
     * Each name field sits beside its code but is set separately, so nothing keeps
     * registeredCityName matching registeredCityCode.
     */
    private String registeredCityName;
    private String registeredCountryCode;
    private String registeredCountryName;
    private String registeredDetailAddress;
    private Long registeredProvinceCode;
    private String registeredProvinceName;
    private Long registeredRegionCode;
    private String registeredRegionName;
    /**
     * registeredStatus is an Integer code with no values defined in this class.
     */
    private Integer registeredStatus;
    /**
     * businessLicenceUrl is stored as given, without URL parsing.
     */
    private String businessLicenceUrl;
    /**
     * businessScope is free text with no length limit applied here.
     */
    private String businessScope;
    private String enterpriseLegalFrontAttachPath;
    private String enterpriseLegalReverseAttachPath;
    private String enterpriseName;
    /**
     * orgCode and orgId identify the owning organisation; they are set independently.
     */
    private String orgCode;
    private Long orgId;

    public String getBusinessLicenceName() {
        return businessLicenceName;
    }

    public void setBusinessLicenceName(String businessLicenceName) {
        this.businessLicenceName = businessLicenceName;
    }

    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    /**
     * Returns the stored Date reference itself rather than a copy, so mutating the result changes
     * this object's licence start. The same holds for the other Date getters in this class.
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

    public String getEnterpriseBrandName() {
        return enterpriseBrandName;
    }

    public void setEnterpriseBrandName(String enterpriseBrandName) {
        this.enterpriseBrandName = enterpriseBrandName;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    public void setEnterpriseEmail(String enterpriseEmail) {
        this.enterpriseEmail = enterpriseEmail;
    }

    public String getEnterpriseFax() {
        return enterpriseFax;
    }

    public void setEnterpriseFax(String enterpriseFax) {
        this.enterpriseFax = enterpriseFax;
    }

    public Date getEnterpriseLegalAttachExpireTime() {
        return enterpriseLegalAttachExpireTime;
    }

    public void setEnterpriseLegalAttachExpireTime(Date enterpriseLegalAttachExpireTime) {
        this.enterpriseLegalAttachExpireTime = enterpriseLegalAttachExpireTime;
    }

    public String getEnterpriseLegalFrontAttachName() {
        return enterpriseLegalFrontAttachName;
    }

    public void setEnterpriseLegalFrontAttachName(String enterpriseLegalFrontAttachName) {
        this.enterpriseLegalFrontAttachName = enterpriseLegalFrontAttachName;
    }

    public String getEnterpriseLegalReverseAttachName() {
        return enterpriseLegalReverseAttachName;
    }

    public void setEnterpriseLegalReverseAttachName(String enterpriseLegalReverseAttachName) {
        this.enterpriseLegalReverseAttachName = enterpriseLegalReverseAttachName;
    }

    public String getEnterprisePostcode() {
        return enterprisePostcode;
    }

    public void setEnterprisePostcode(String enterprisePostcode) {
        this.enterprisePostcode = enterprisePostcode;
    }

    public Integer getEnterpriseStaffNums() {
        return enterpriseStaffNums;
    }

    public void setEnterpriseStaffNums(Integer enterpriseStaffNums) {
        this.enterpriseStaffNums = enterpriseStaffNums;
    }

    public String getEnterpriseTaxCode() {
        return enterpriseTaxCode;
    }

    public void setEnterpriseTaxCode(String enterpriseTaxCode) {
        this.enterpriseTaxCode = enterpriseTaxCode;
    }

    public Integer getEnterpriseTaxPayerType() {
        return enterpriseTaxPayerType;
    }

    public void setEnterpriseTaxPayerType(Integer enterpriseTaxPayerType) {
        this.enterpriseTaxPayerType = enterpriseTaxPayerType;
    }

    public BigDecimal getEnterpriseTaxRate() {
        return enterpriseTaxRate;
    }

    /**
     * Keeps the reference it receives; since BigDecimal is immutable, the stored rate cannot
     * change unless this setter is called again.
     */
    public void setEnterpriseTaxRate(BigDecimal enterpriseTaxRate) {
        this.enterpriseTaxRate = enterpriseTaxRate;
    }

    public String getEnterpriseTel() {
        return enterpriseTel;
    }

    public void setEnterpriseTel(String enterpriseTel) {
        this.enterpriseTel = enterpriseTel;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getEnterpriseWebsite() {
        return enterpriseWebsite;
    }

    public void setEnterpriseWebsite(String enterpriseWebsite) {
        this.enterpriseWebsite = enterpriseWebsite;
    }

    public Integer getIsTaxIncluded() {
        return isTaxIncluded;
    }

    public void setIsTaxIncluded(Integer isTaxIncluded) {
        this.isTaxIncluded = isTaxIncluded;
    }

    public String getLegalRepresentativeCertificateNo() {
        return legalRepresentativeCertificateNo;
    }

    public void setLegalRepresentativeCertificateNo(String legalRepresentativeCertificateNo) {
        this.legalRepresentativeCertificateNo = legalRepresentativeCertificateNo;
    }

    public String getLegalRepresentativeCertificateType() {
        return legalRepresentativeCertificateType;
    }

    public void setLegalRepresentativeCertificateType(String legalRepresentativeCertificateType) {
        this.legalRepresentativeCertificateType = legalRepresentativeCertificateType;
    }

    public String getLegalRepresentativeName() {
        return legalRepresentativeName;
    }

    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public Long getRegisteredCityCode() {
        return registeredCityCode;
    }

    /**
     * Passing null clears the code; the matching name field is not cleared with it.
     */
    public void setRegisteredCityCode(Long registeredCityCode) {
        this.registeredCityCode = registeredCityCode;
    }

    public String getRegisteredCityName() {
        return registeredCityName;
    }

    public void setRegisteredCityName(String registeredCityName) {
        this.registeredCityName = registeredCityName;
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

    public String getRegisteredDetailAddress() {
        return registeredDetailAddress;
    }

    public void setRegisteredDetailAddress(String registeredDetailAddress) {
        this.registeredDetailAddress = registeredDetailAddress;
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

    public Integer getRegisteredStatus() {
        return registeredStatus;
    }

    /**
     * Overwrites the status unconditionally; no transition rules are enforced between the old and
     * new values.
     */
    public void setRegisteredStatus(Integer registeredStatus) {
        this.registeredStatus = registeredStatus;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getEnterpriseLegalFrontAttachPath() {
        return enterpriseLegalFrontAttachPath;
    }

    public void setEnterpriseLegalFrontAttachPath(String enterpriseLegalFrontAttachPath) {
        this.enterpriseLegalFrontAttachPath = enterpriseLegalFrontAttachPath;
    }

    public String getEnterpriseLegalReverseAttachPath() {
        return enterpriseLegalReverseAttachPath;
    }

    public void setEnterpriseLegalReverseAttachPath(String enterpriseLegalReverseAttachPath) {
        this.enterpriseLegalReverseAttachPath = enterpriseLegalReverseAttachPath;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
