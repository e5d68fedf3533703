package com.calvatro.user.model.po;


import java.math.BigDecimal;
public class StoreOrgInfoPO {
    private Integer allowPrescription;
    private Integer autoReleaseChannel;
    private Double businessArea;
    private Integer businessAreaUnits;
    private String contactInformation;
    private String contactName;
    private Integer ePrescriptionService;
    private String email;
    private Integer medicalInsuranceOfflinePayType;
    private Integer medicalInsuranceOnlinePayType;
    private Integer medicalInsuranceOverall;
    private Integer medicalInsurancePersonal;
    private Integer medicalInsuranceStatus;
    private Integer medicalInsuranceSysCode;
    private String mobileNo;
    private String orgName;
    private BigDecimal priceCoefficient;
    private Integer pricingMode;
    private Integer staffNums;
    private Double storageCapacity;
    private String storageCapacityUnits;
    private String storeOnlineType;
    private String sysSource;
    private String thirdStoreCode;
    private Integer warehouseType;
    private String weightNo;


    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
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

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Integer getEPrescriptionService() {
        return ePrescriptionService;
    }

    public Integer getePrescriptionService() {
        return ePrescriptionService;
    }

    public void setEPrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }

    public void setePrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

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

    public String getWeightNo() {
        return weightNo;
    }

    public void setWeightNo(String weightNo) {
        this.weightNo = weightNo;
    }
}
