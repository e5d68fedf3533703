/*
 * Carries the data for binding a third-party organization to a merchant: ids, the third party's
 * code and type, status codes, contact and address fields, and a list of certificate entries.
 * Every field is private with a plain getter and setter that do no checks, so any value, null
 * included, is accepted and stored as given. When Jackson reads it, unknown JSON properties are
 * skipped rather than causing an error. The Swagger annotations only feed the generated API model
 * description.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import ody.soa.util.BaseDTO;

/**
 * 第三方机构绑定-传入对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@ApiModel(value = "门店通药店信息")
public class MerchantThirdInfoInDTO extends BaseDTO implements Serializable {

    /**
     * Boxed Long, so an absent id stays null instead of defaulting to 0.
     */
    @ApiModelProperty(value = "中台商家id")
    private Long merchantId;

    /**
     * 门店通药店惟一标记
     */
    @ApiModelProperty(value = "门店通药店惟一标记")
    private String thirdOrgCode;

    /**
     * 商家（药店）名称
     */
    @ApiModelProperty(value = "商家（药店）名称")
    private String orgName;

    /**
     * 商家类型：11-自营，12-入驻
     */
    @ApiModelProperty(value = "商家类型：11-自营，12-入驻")
    private String merchantType;

    /**
     * 系统来源
     */
    @ApiModelProperty(value = "系统来源")
    private String systemSource;

    /**
     * 机构类型
     */
    @ApiModelProperty(value = "机构类型")
    private String thirdOrgType;

    /**
     * 商家状态：1-启用，0-停用
     */
    @ApiModelProperty(value = "商家状态：1-启用，0-停用")
    private String businessStatus;

    /**
     * 联系人姓名
     */
    @ApiModelProperty(value = "联系人姓名")
    private String contactName;

    /**
     * 联系人手机号
     */
    @ApiModelProperty(value = "联系人手机号")
    private String mobileNo;

    /**
     * 联系人省code
     */
    @ApiModelProperty(value = "联系人省code")
    private String contactProvinceCode;

    /**
     * 联系人市code
     */
    @ApiModelProperty(value = "联系人市code")
    private String contactCityCode;

    /**
     * 联系人区code
     */
    @ApiModelProperty(value = "联系人区code")
    private String contactRegionCode;

    /**
     * 联系人详细地址
     */
    @ApiModelProperty(value = "联系人详细地址")
    private String contactDetailAddress;

    /**
     * 医保状态
     */
    @ApiModelProperty(value = "医保状态")
    private Integer medicalInsuranceStatus;

    /**
     * Has no API annotation, so it is missing from the generated model docs, and toString leaves
     * it out. Its public getter and setter still let Jackson read and write it.
     */
    private Long mainPartId;

    /**
     * Null when the property is absent. The setter keeps the caller's list itself, so later
     * changes to that list show through this object.
     */
    private List<MerchantOrgCertificateAddRequestVO> orgCertificateList;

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

    /**
     * Kept as a string, so the type codes arrive as text such as "11" or "12". Comparing the value
     * with an Integer 11 through equals gives false.
     */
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

    /**
     * Status codes are text too, "1" for enabled and "0" for disabled per the annotation. Nothing
     * here rejects other values.
     */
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

    /**
     * Unlike the string status fields this one is an Integer, and toString does not print it.
     */
    public Integer getMedicalInsuranceStatus() {
        return medicalInsuranceStatus;
    }

    public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
        this.medicalInsuranceStatus = medicalInsuranceStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * DTO.
     */
    public List<MerchantOrgCertificateAddRequestVO> getOrgCertificateList() {
        return orgCertificateList;
    }

    public void setOrgCertificateList(List<MerchantOrgCertificateAddRequestVO> orgCertificateList) {
        this.orgCertificateList = orgCertificateList;
    }

    /**
     * Builds a one-line dump for logs. String fields are wrapped in single quotes, so a null
     * orgName prints as orgName='null' while a null merchantId prints as merchantId=null. The
     * certificate list is rendered by the list's own toString, which formats each element through
     * its toString.
     */
    @Override
    public String toString() {
        return "MerchantThirdInfoInDTO{" +
                "merchantId=" + merchantId +
                ", thirdOrgCode='" + thirdOrgCode + '\'' +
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
                ", orgCertificateList=" + orgCertificateList +
                '}';
    }
}
