/*
 * A mutable request model gathering the fields for adding a merchant organisation: identity codes
 * and name, type and status strings, contact details with a split address, numeric type and switch
 * flags, coordinates, and a list of certificate entries. It holds no logic. Each private field has
 * one getter that returns it and one setter that overwrites it, so callers can fill it field by
 * field in any order. Unset fields stay null, including the boxed Integer and Long ones, so code
 * that reads them must not unbox without a null check.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;
import java.util.List;
import ody.soa.ouser.request.model.OrgCertificateDTO;
import ody.soa.util.IBaseModel;

public class MerchantAddRequest implements IBaseModel<MerchantAddRequest> {

    /**
     * Held separately from orgCode. Both are unchecked strings, and nothing here links one to the
     * other.
     */
    private String thirdOrgCode;

    private String orgCode;

    private String orgName;

    /**
     * A String, unlike the Integer merchantOrgType further down. The two are separate fields, and
     * setting one leaves the other untouched.
     */
    private String merchantType;

    private String systemSource;

    private String thirdOrgType;

    /**
     * A String status, while businessType below is an Integer. The two are stored independently
     * and not cross-checked.
     */
    private String businessStatus;

    private String contactName;

    private String mobileNo;

    /**
     * The first of three address codes, all held as Strings here. Province, city and region are
     * stored independently, so this class does not check that a city lies within its province or a
     * region within its city.
     */
    private String contactProvinceCode;

    private String contactCityCode;

    private String contactRegionCode;

    private String contactDetailAddress;

    /**
     * Boxed Integer, so an unset value is null rather than 0.
     */
    private Integer medicalInsuranceStatus;

    /**
     * A Long, while mainDataId further down is a String. The two are separate fields, and neither
     * is derived from the other.
     */
    private Long mainPartId;

    private Integer businessType;

    private Integer erpSwitchStatus;

    private Long enterpriseId;

    private String dataSource;

    private String contactInformation;

    /**
     * BigDecimal keeps the coordinate's decimal digits exactly as given; for example, 121.4737
     * stays 121.4737 with no binary rounding. Longitude and latitude are set separately, so one
     * may be present without the other.
     */
    private BigDecimal longitude;

    private BigDecimal latitude;

    private String logoUrl;

    private Integer merchantOrgType;

    private String medicalInsuranceCode;

    private String businessScope;

    private Integer mainPartType;

    private String mainDataId;

    /**
     * Stored as the same list reference passed to the setter. Later additions by the caller appear
     * here too, and a null list is kept as null rather than replaced by an empty one.
     */
    private List<OrgCertificateDTO> orgCertificateList;

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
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

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public String getThirdOrgType() {
        return thirdOrgType;
    }

    public void setThirdOrgType(String thirdOrgType) {
        this.thirdOrgType = thirdOrgType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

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

    public String getContactDetailAddress() {
        return contactDetailAddress;
    }

    public void setContactDetailAddress(String contactDetailAddress) {
        this.contactDetailAddress = contactDetailAddress;
    }

    public Integer getMedicalInsuranceStatus() {
        return medicalInsuranceStatus;
    }

    public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
        this.medicalInsuranceStatus = medicalInsuranceStatus;
    }

    public Long getMainPartId() {
        return mainPartId;
    }

    public void setMainPartId(Long mainPartId) {
        this.mainPartId = mainPartId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Integer getErpSwitchStatus() {
        return erpSwitchStatus;
    }

    public void setErpSwitchStatus(Integer erpSwitchStatus) {
        this.erpSwitchStatus = erpSwitchStatus;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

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

    public Integer getMerchantOrgType() {
        return merchantOrgType;
    }

    public void setMerchantOrgType(Integer merchantOrgType) {
        this.merchantOrgType = merchantOrgType;
    }

    public String getMedicalInsuranceCode() {
        return medicalInsuranceCode;
    }

    public void setMedicalInsuranceCode(String medicalInsuranceCode) {
        this.medicalInsuranceCode = medicalInsuranceCode;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public Integer getMainPartType() {
        return mainPartType;
    }

    public void setMainPartType(Integer mainPartType) {
        this.mainPartType = mainPartType;
    }

    public String getMainDataId() {
        return mainDataId;
    }

    public void setMainDataId(String mainDataId) {
        this.mainDataId = mainDataId;
    }

    /**
     * Returns the held list itself, not a copy, so edits made through the result change this
     * request.
     */
    public List<OrgCertificateDTO> getOrgCertificateList() {
        return orgCertificateList;
    }

    public void setOrgCertificateList(List<OrgCertificateDTO> orgCertificateList) {
        this.orgCertificateList = orgCertificateList;
    }
}
