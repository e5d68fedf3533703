/*
 * Mutable bean holding an organization's store profile. It covers region codes for the store and
 * for its contact, contact details, prescription and medical-insurance settings, coordinates,
 * pricing settings, capacity figures and status strings. Each private field has a getter that
 * returns it and a setter that stores the argument. There is no validation, conversion or
 * cross-field check, so any mix of values, null included, can be set. It extends BasePO for shared
 * fields; the only accessors that break the one-pair-per-field pattern are the doubled
 * ePrescriptionService pairs.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class StoreOrgInfoPO extends BasePO {
    /**
     * The contact province, city and region codes are kept apart from provinceCode, cityCode and
     * regionCode further down; nothing here copies one set into the other or checks that they
     * agree.
     */
    private Long contactCityCode;
    private Long contactProvinceCode;
    private Long contactRegionCode;
    /**
     * Held as a String, unlike the Long ids in this class, so leading zeros or non-digit
     * characters survive exactly as set.
     */
    private String csTekGroupId;
    /**
     * Boxed Integer fields here start as null; unboxing one into an int without a null check
     * throws NullPointerException.
     */
    private Integer allowPrescription;
    /**
     * Status-like values are split between String fields such as auditStatus, storeStatus and
     * storeType and Integer fields such as businessState, so compare each one using the type it
     * actually has.
     */
    private String auditStatus;
    private Integer autoReleaseChannel;
    /**
     * Double, so the area is binary floating point and a decimal input such as 0.1 may not be held
     * exactly, unlike the BigDecimal coordinates and priceCoefficient.
     */
    private Double businessArea;
    /**
     * The unit for businessArea is an Integer code, while storageCapacityUnits is a String; the
     * two unit fields are not interchangeable.
     */
    private Integer businessAreaUnits;
    private Integer businessState;
    private Long cityCode;
    private String contactDetailAddress;
    private String contactInformation;
    private String contactMobileNo;
    private String contactName;
    private String delivery;
    private String detailAddress;
    /**
     * One field sits behind two getter/setter pairs,
     * getEPrescriptionService/setEPrescriptionService and
     * getePrescriptionService/setePrescriptionService.
     */
    private Integer ePrescriptionService;
    private String email;
    /**
     * BigDecimal keeps the scale it is given, so 30.10 and 30.1 stay distinct: equals returns
     * false although compareTo returns 0.
     */
    private BigDecimal latitude;
    private String logoUrl;
    private BigDecimal longitude;
    private Integer medicalInsuranceOfflinePayType;
    private Integer medicalInsuranceOnlinePayType;
    private Integer medicalInsuranceOverall;
    private Integer medicalInsurancePersonal;
    private Integer medicalInsuranceStatus;
    private Integer medicalInsuranceSysCode;
    private Long merchantId;
    private String mobileNo;
    /**
     * The non-prescription flag here and rxOrderFlag below are separate Strings; nothing in this
     * class keeps them mutually exclusive.
     */
    private String notRxOrderFlag;
    private String orgCode;
    private Long orgId;
    private String orgName;
    /**
     * Exact decimal, unlike the Double fields. BigDecimal is immutable, so returning the same
     * reference from the getter does not let callers change the stored value.
     */
    private BigDecimal priceCoefficient;
    private Integer pricingMode;
    private Long provinceCode;
    private Long regionCode;
    private String rxOrderFlag;
    private Integer staffNums;
    private Double storageCapacity;
    private String storageCapacityUnits;
    private String storeOnlineType;
    private String storeStatus;
    private String storeType;
    private String sysSource;
    private String thirdStoreCode;
    private Integer warehouseType;
    private String weightNo;

    public Long getContactCityCode() {
        return contactCityCode;
    }

    public void setContactCityCode(Long contactCityCode) {
        this.contactCityCode = contactCityCode;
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

    public String getCsTekGroupId() {
        return csTekGroupId;
    }

    public void setCsTekGroupId(String csTekGroupId) {
        this.csTekGroupId = csTekGroupId;
    }

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getAutoReleaseChannel() {
        return autoReleaseChannel;
    }

    public void setAutoReleaseChannel(Integer autoReleaseChannel) {
        this.autoReleaseChannel = autoReleaseChannel;
    }

    public Double getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(Double businessArea) {
        this.businessArea = businessArea;
    }

    public Integer getBusinessAreaUnits() {
        return businessAreaUnits;
    }

    public void setBusinessAreaUnits(Integer businessAreaUnits) {
        this.businessAreaUnits = businessAreaUnits;
    }

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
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

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Both getters read ePrescriptionService, so a value set through either setter is returned by
     * either getter.
     */
    public Integer getEPrescriptionService() {
        return ePrescriptionService;
    }

    /**
     * A lower-case e after get means java.beans.Introspector names this property
     * ePrescriptionService. getEPrescriptionService gives EPrescriptionService instead, because a
     * name whose first two letters are upper case is not decapitalized.
     */
    public Integer getePrescriptionService() {
        return ePrescriptionService;
    }

    /**
     * Both setters overwrite the same field, so whichever runs last wins.
     */
    public void setEPrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }

    /**
     * Pairs with getePrescriptionService under the property name ePrescriptionService and writes
     * the same field as setEPrescriptionService.
     */
    public void setePrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * No rounding or range check is made: a latitude outside -90..90, or null, is returned exactly
     * as it was set.
     */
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

    /**
     * Returned exactly as set, with no check against -180..180 and no pairing check with latitude,
     * so one coordinate can be null while the other is not.
     */
    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    /**
     * Each medical-insurance accessor passes its Integer straight through; nothing here derives
     * one insurance field from another, such as the status from the pay types.
     */
    public Integer getMedicalInsuranceOfflinePayType() {
        return medicalInsuranceOfflinePayType;
    }

    public void setMedicalInsuranceOfflinePayType(Integer medicalInsuranceOfflinePayType) {
        this.medicalInsuranceOfflinePayType = medicalInsuranceOfflinePayType;
    }

    public Integer getMedicalInsuranceOnlinePayType() {
        return medicalInsuranceOnlinePayType;
    }

    public void setMedicalInsuranceOnlinePayType(Integer medicalInsuranceOnlinePayType) {
        this.medicalInsuranceOnlinePayType = medicalInsuranceOnlinePayType;
    }

    public Integer getMedicalInsuranceOverall() {
        return medicalInsuranceOverall;
    }

    public void setMedicalInsuranceOverall(Integer medicalInsuranceOverall) {
        this.medicalInsuranceOverall = medicalInsuranceOverall;
    }

    public Integer getMedicalInsurancePersonal() {
        return medicalInsurancePersonal;
    }

    public void setMedicalInsurancePersonal(Integer medicalInsurancePersonal) {
        this.medicalInsurancePersonal = medicalInsurancePersonal;
    }

    public Integer getMedicalInsuranceStatus() {
        return medicalInsuranceStatus;
    }

    public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
        this.medicalInsuranceStatus = medicalInsuranceStatus;
    }

    public Integer getMedicalInsuranceSysCode() {
        return medicalInsuranceSysCode;
    }

    public void setMedicalInsuranceSysCode(Integer medicalInsuranceSysCode) {
        this.medicalInsuranceSysCode = medicalInsuranceSysCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNotRxOrderFlag() {
        return notRxOrderFlag;
    }

    public void setNotRxOrderFlag(String notRxOrderFlag) {
        this.notRxOrderFlag = notRxOrderFlag;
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

    /**
     * Returns the stored value with no scaling or rounding; any multiplication with it, and the
     * scale of the result, are left to the caller.
     */
    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public Integer getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(Integer pricingMode) {
        this.pricingMode = pricingMode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * regionCode, like provinceCode and cityCode, is a plain Long; no lookup or parent-child check
     * is made between the three codes here.
     */
    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
    }

    public String getRxOrderFlag() {
        return rxOrderFlag;
    }

    public void setRxOrderFlag(String rxOrderFlag) {
        this.rxOrderFlag = rxOrderFlag;
    }

    public Integer getStaffNums() {
        return staffNums;
    }

    public void setStaffNums(Integer staffNums) {
        this.staffNums = staffNums;
    }

    public Double getStorageCapacity() {
        return storageCapacity;
    }

    public void setStorageCapacity(Double storageCapacity) {
        this.storageCapacity = storageCapacity;
    }

    public String getStorageCapacityUnits() {
        return storageCapacityUnits;
    }

    public void setStorageCapacityUnits(String storageCapacityUnits) {
        this.storageCapacityUnits = storageCapacityUnits;
    }

    public String getStoreOnlineType() {
        return storeOnlineType;
    }

    public void setStoreOnlineType(String storeOnlineType) {
        this.storeOnlineType = storeOnlineType;
    }

    /**
     * Status and type accessors accept any String, including null or empty; this class enforces no
     * set of allowed values.
     */
    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    /**
     * Kept as a String, so a value like 007 keeps its leading zeros; nothing here parses it.
     */
    public String getWeightNo() {
        return weightNo;
    }

    public void setWeightNo(String weightNo) {
        this.weightNo = weightNo;
    }
}
