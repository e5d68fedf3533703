/*
 * Holds one pharmacy's merchant record as it arrives from the store-side system: identity codes,
 * type and status codes, contact and address codes, location, certificates and several integration
 * switches. Jackson fills it from JSON through the setters, and any JSON property the class does
 * not declare is skipped instead of failing the whole read. Each field is read and written only
 * through a plain getter and setter, with no validation, defaulting or conversion. Any checks on
 * required or well-formed values are left to the code that consumes the object. toString gives a
 * log view of a subset of the fields.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import ody.soa.util.BaseDTO;

/**
 * 门店通药店信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(value = "门店通药店信息")
public class MerchantThirdInfoInDTO extends BaseDTO implements Serializable {

    /**
     * Boxed Long, so it is null rather than 0 when the sender leaves it out; callers must
     * null-check before unboxing.
     */
    @ApiModelProperty("中台商家id")
    private Long merchantId;

    /**
     * Kept apart from orgCode below: one is the pharmacy's mark on the store side, the other the
     * merchant's own code, and nothing here keeps them in step.
     */
    @ApiModelProperty("门店通药店惟一标记")
    private String thirdOrgCode;

    @ApiModelProperty("商家（药店）编码")
    private String orgCode;

    @ApiModelProperty("商家（药店）名称")
    private String orgName;

    /**
     * A string code, so compare with "11".equals(merchantType) or "12".equals(merchantType); an
     * Integer 11 never equals the String "11".
     */
    @ApiModelProperty("商家类型：11-自营，12-入驻")
    private String merchantType;

    @ApiModelProperty("系统来源")
    private String systemSource;

    @ApiModelProperty("机构类型")
    private String thirdOrgType;

    /**
     * Also a string code, "1" for enabled and "0" for disabled, so the same string comparison rule
     * applies.
     */
    @ApiModelProperty("商家状态：1-启用，0-停用")
    private String businessStatus;

    @ApiModelProperty("联系人姓名")
    private String contactName;

    @ApiModelProperty("联系人手机号")
    private String mobileNo;

    /**
     * Province, city and region codes are stored independently, and nothing here checks that the
     * city lies in the province or the region in the city.
     */
    @ApiModelProperty("联系人省code")
    private String contactProvinceCode;

    @ApiModelProperty("联系人市code")
    private String contactCityCode;

    @ApiModelProperty("联系人区code")
    private String contactRegionCode;

    @ApiModelProperty("联系人详细地址")
    private String contactDetailAddress;

    @ApiModelProperty("医保状态")
    private Integer medicalInsuranceStatus;

    private Long mainPartId;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change to the list through either side shows up in this object too.
     */
    private List<MerchantOrgCertificateAddRequestVO> orgCertificateList;

    private Integer businessType;

    private Integer erpSwitchStatus;

    private Long enterpriseId ;

    private String dataSource;

    private String contactInformation;

    /**
     * BigDecimal keeps the digits exactly as sent, but use compareTo rather than equals to compare
     * coordinates: equals treats 1.50 and 1.5 as different because their scales differ.
     */
    private BigDecimal longitude;

    private BigDecimal latitude;

    private String logoUrl;

    /**
     * A primitive boolean, so it cannot be null and stays false when the JSON omits it. The getter
     * is named isSyncStoreOrgInfo, which keeps the bean property name as syncStoreOrgInfo.
     */
    private boolean syncStoreOrgInfo;

    /**
     * Unlike merchantType and thirdOrgType, this field and mainPartType are Integer codes, so they
     * are compared as numbers and can be null when absent.
     */
    private Integer merchantOrgType;

    private String medicalInsuranceCode;

    private String businessScope;

    private Integer mainPartType;

    private String mainDataId;

    /**
     * Integer flag that stays null when absent, so a caller that unboxes it must first tell null
     * apart from a real value.
     */
    private Integer zsjCallback;


    public Integer getErpSwitchStatus() {
        return erpSwitchStatus;
    }

    public void setErpSwitchStatus(Integer erpSwitchStatus) {
        this.erpSwitchStatus = erpSwitchStatus;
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

    public Integer getMerchantOrgType() {
        return merchantOrgType;
    }

    public void setMerchantOrgType(Integer merchantOrgType) {
        this.merchantOrgType = merchantOrgType;
    }

    public boolean isSyncStoreOrgInfo() {
        return syncStoreOrgInfo;
    }

    public void setSyncStoreOrgInfo(boolean syncStoreOrgInfo) {
        this.syncStoreOrgInfo = syncStoreOrgInfo;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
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

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public List<MerchantOrgCertificateAddRequestVO> getOrgCertificateList() {
        return orgCertificateList;
    }

    public void setOrgCertificateList(List<MerchantOrgCertificateAddRequestVO> orgCertificateList) {
        this.orgCertificateList = orgCertificateList;
    }

    public Integer getMainPartType() {
        return mainPartType;
    }

    public void setMainPartType(Integer mainPartType) {
        this.mainPartType = mainPartType;
    }

    public Integer getZsjCallback() {
        return zsjCallback;
    }

    public void setZsjCallback(Integer zsjCallback) {
        this.zsjCallback = zsjCallback;
    }

    public String getMainDataId() {
        return mainDataId;
    }

    public void setMainDataId(String mainDataId) {
        this.mainDataId = mainDataId;
    }

    /**
     * The output covers the identity, type, status and contact fields plus mainPartType,
     * medicalInsuranceCode, businessScope, mainDataId and zsjCallback. The certificate list,
     * coordinates, medicalInsuranceStatus, sync and switch flags and the other remaining fields
     * never appear in it.
     */
    @Override
    public String toString() {
        // Most string fields are wrapped in single quotes, while medicalInsuranceCode,
        // businessScope and mainDataId are printed bare. A null value prints as the word null,
        // e.g. mobileNo='null' when the mobile number is unset.
        return "MerchantThirdInfoInDTO{" +
                "merchantId=" + merchantId +
                ", thirdOrgCode='" + thirdOrgCode + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", merchantType='" + merchantType + '\'' +
                ", systemSource='" + systemSource + '\'' +
                ", thirdOrgType='" + thirdOrgType + '\'' +
                ", businessStatus='" + businessStatus + '\'' +
                ", contactName='" + contactName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", contactProvinceCode='" + contactProvinceCode + '\'' +
                ", contactCityCode='" + contactCityCode + '\'' +
                ", contactRegionCode='" + contactRegionCode + '\'' +
                ", contactDetailAddress='" + contactDetailAddress + '\'' +
                ", mainPartType=" + mainPartType +
                ", medicalInsuranceCode=" + medicalInsuranceCode +
                ", businessScope=" + businessScope +
                ", mainDataId=" + mainDataId +
                ", zsjCallback=" + zsjCallback +
                '}';
    }
}
