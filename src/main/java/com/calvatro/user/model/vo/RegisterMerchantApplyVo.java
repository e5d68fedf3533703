/*
 * Flat holder for a merchant registration application, with about thirty independent fields
 * covering ids, status codes, licence and insurance data, contact details, location and
 * organisation links. Every accessor stores or returns its value unchanged. Nothing enforces that
 * related fields (status and reject reason, the address codes, the several ids) agree. Boxed types
 * mean any field can be null, so callers must null-check before unboxing. The latitude, longitude,
 * create time and id fields are the ones whose types carry rules worth knowing.
 */
package com.calvatro.user.model.vo;

import java.math.BigDecimal;
import java.util.Date;

public class RegisterMerchantApplyVo {
    /**
     * The Date is stored by reference, so changing the passed object after setting also changes
     * what the getter returns.
     */
    private Date createTime;
    /**
     * id and applyId are two separate Long fields, and nothing here ties one to the other or
     * requires either to be set.
     */
    private Long id;
    /**
     * merchantOrgType is an Integer while merchantType is a String, so the two are different
     * representations and are not derived from each other.
     */
    private Integer merchantOrgType;
    /**
     * Stored whatever applyStatus holds, with no check that a reason exists only for some
     * statuses.
     */
    private String rejectReason;
    private Long applyId;
    /**
     * applyStatus and applyType are Integers with no range or enum check, so any value or null
     * passes through.
     */
    private Integer applyStatus;
    private Integer applyType;
    private String businessCertificateNo;
    private String businessScope;
    /**
     * companyId, enterpriseId and orgId are independent Long ids, and this class neither looks up
     * nor checks the relation between them.
     */
    private Long companyId;
    /**
     * The province, city and region codes are Long, so a code written with leading zeros such as
     * 0501 becomes 501 once parsed into this field.
     */
    private Long contactCityCode;
    private String contactDetailAddress;
    private String contactInformation;
    private String contactMobileNo;
    private String contactName;
    private Long contactProvinceCode;
    private Long contactRegionCode;
    private Long createUserid;
    private String createUsername;
    /**
     * Integer source code with no fixed set of values here, stored as given.
     */
    private Integer dataSource;
    private String drugBusinessLicence;
    private Long enterpriseId;
    /**
     * BigDecimal keeps exact decimal digits, so a value such as 31.2304 is held as written rather
     * than as the nearest binary double; longitude follows the same rule.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * A String id, unlike the other ids here, which are Long, so it is compared as text rather
     * than as a number.
     */
    private String mainDataId;
    private Integer mainPartType;
    private String medicalInsuranceCode;
    /**
     * Integer status stored apart from medicalInsuranceCode, with no check that a code exists when
     * a status is set.
     */
    private Integer medicalInsuranceStatus;
    private String merchantType;
    private String orgCode;
    private Long orgId;
    private String orgName;
    /**
     * Held as a single String, and nothing here parses it or checks its format.
     */
    private String preMerchantInfoObj;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMerchantOrgType() {
        return merchantOrgType;
    }

    public void setMerchantOrgType(Integer merchantOrgType) {
        this.merchantOrgType = merchantOrgType;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public Integer getApplyType() {
        return applyType;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    public String getBusinessCertificateNo() {
        return businessCertificateNo;
    }

    public void setBusinessCertificateNo(String businessCertificateNo) {
        this.businessCertificateNo = businessCertificateNo;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getContactCityCode() {
        return contactCityCode;
    }

    public void setContactCityCode(Long contactCityCode) {
        this.contactCityCode = contactCityCode;
    }

    public String getContactDetailAddress() {
        return contactDetailAddress;
    }

    public void setContactDetailAddress(String contactDetailAddress) {
        this.contactDetailAddress = contactDetailAddress;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Long getContactProvinceCode() {
        return contactProvinceCode;
    }

    public void setContactProvinceCode(Long contactProvinceCode) {
        this.contactProvinceCode = contactProvinceCode;
    }

    public Long getContactRegionCode() {
        return contactRegionCode;
    }

    public void setContactRegionCode(Long contactRegionCode) {
        this.contactRegionCode = contactRegionCode;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Integer getDataSource() {
        return dataSource;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    public String getDrugBusinessLicence() {
        return drugBusinessLicence;
    }

    public void setDrugBusinessLicence(String drugBusinessLicence) {
        this.drugBusinessLicence = drugBusinessLicence;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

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

    public Integer getMedicalInsuranceStatus() {
        return medicalInsuranceStatus;
    }

    public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
        this.medicalInsuranceStatus = medicalInsuranceStatus;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPreMerchantInfoObj() {
        return preMerchantInfoObj;
    }

    public void setPreMerchantInfoObj(String preMerchantInfoObj) {
        this.preMerchantInfoObj = preMerchantInfoObj;
    }
}
