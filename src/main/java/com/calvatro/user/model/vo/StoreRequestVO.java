/*
 * Holds the values of one store request as a mutable JavaBean with no logic: each setter stores
 * its argument unchanged and each getter returns it, with no checks, defaults or conversion.
 * Location, contact, status, prescription, medical insurance, paging and identifier fields sit
 * side by side, so a caller fills only the ones a request needs. Every reference field stays null
 * until its setter runs. The three boolean fields cannot be null and read false until set.
 */
package com.calvatro.user.model.vo;

import java.math.BigDecimal;
import java.util.List;

public class StoreRequestVO {
    /**
     * platformId is an Integer while most other ids here are Long, so it is set and compared as an
     * Integer.
     */
    private Integer platformId;
    /**
     * Location is held as three separate numeric codes, city, province and region, and nothing
     * here ties them together, so any one of them can be set alone or with codes that do not
     * match.
     */
    private Long cityCode;
    private Long provinceCode;
    private Long regionCode;
    private String detailAddress;
    /**
     * Coordinates are BigDecimal, so the exact digits and scale a caller passes are kept; any
     * value is accepted, including one outside the usual latitude and longitude ranges.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * Prescription values use mixed types: allowPrescription and ePrescriptionService are Integer,
     * while rxOrderFlag, notRxOrderFlag and prescriptionOrgCode are Strings, so each must be set
     * and compared with its own type.
     */
    private Integer allowPrescription;
    /**
     * auditStatus and storeStatus are Strings but businessState is an Integer; the three are
     * independent and none is derived from another.
     */
    private String auditStatus;
    private Integer businessState;
    private String channelCode;
    private Long companyId;
    private String contactInformation;
    private String contactName;
    /**
     * The creation time bounds are plain Strings and are never parsed here, so neither their
     * format nor the order of start and end is checked; an end earlier than the start is stored as
     * given.
     */
    private String createTimeEnd;
    private String createTimeStart;
    /**
     * currentPage and itemsPerPage are Integer, not int, so an unset value is null rather than 0.
     * For example, a request that sets only currentPage 2 carries itemsPerPage null, and no page
     * size is supplied by this class.
     */
    private Integer currentPage;
    private String dataSource;
    private Integer ePrescriptionService;
    private String email;
    private Long id;
    /**
     * A primitive boolean, false until set, so this flag cannot express "not given"; the field
     * name is spelled as shown and the accessors follow it.
     */
    private boolean ignorePrscriptionCodeFlag;
    private Integer isDeleted;
    private Integer itemsPerPage;
    /**
     * The six medical insurance settings are independent Integers, each null until set, and no
     * allowed range is enforced.
     */
    private Integer medicalInsuranceOfflinePayType;
    private Integer medicalInsuranceOnlinePayType;
    private Integer medicalInsuranceOverall;
    private Integer medicalInsurancePersonal;
    private Integer medicalInsuranceStatus;
    private Integer medicalInsuranceSysCode;
    private Long merchantId;
    private String mobileNo;
    /**
     * nameRepeatCheckFlag defaults to false, so a request that never sets it carries false.
     */
    private boolean nameRepeatCheckFlag;
    private String notRxOrderFlag;
    /**
     * A single orgCode and the orgCodes list are separate fields; setting one leaves the other
     * untouched, and both may be set on the same request.
     */
    private String orgCode;
    private List<String> orgCodes;
    private Long orgId;
    private String orgName;
    private String orgNameLan2;
    private String orgType;
    private String prescriptionOrgCode;
    /**
     * priceCoefficient is kept as passed, with no rounding or scale change and no check on sign or
     * range.
     */
    private BigDecimal priceCoefficient;
    private String rxOrderFlag;
    /**
     * Nothing in this class reads skipNullField; it is stored like any other value and defaults to
     * false.
     */
    private boolean skipNullField;
    private List<Long> storeIds;
    private String storeStatus;
    private String sysSource;
    private String terminalType;
    /**
     * thirdOrgCode and thirdOrgCodes follow the same single-and-list pattern as orgCode and
     * orgCodes, with no merging between them.
     */
    private String thirdOrgCode;
    private List<String> thirdOrgCodes;
    private String thirdStoreCode;
    private Long userId;
    private Long warehouseId;

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Under java.beans.Introspector naming, getEPrescriptionService and setEPrescriptionService
     * form a property called EPrescriptionService. Introspector keeps a name whose first two
     * letters are capitals, so that property name differs from the field name
     * ePrescriptionService.
     */
    public Integer getEPrescriptionService() {
        return ePrescriptionService;
    }

    public void setEPrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The "is" prefix is a valid getter form under JavaBeans only because the field is a primitive
     * boolean. An equivalent Boolean wrapper field would need a "get" accessor instead.
     */
    public boolean isIgnorePrscriptionCodeFlag() {
        return ignorePrscriptionCodeFlag;
    }

    public void setIgnorePrscriptionCodeFlag(boolean ignorePrscriptionCodeFlag) {
        this.ignorePrscriptionCodeFlag = ignorePrscriptionCodeFlag;
    }

    /**
     * The getter name yields the bean property isDeleted. It holds an Integer, null until set, not
     * a boolean.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public boolean isNameRepeatCheckFlag() {
        return nameRepeatCheckFlag;
    }

    public void setNameRepeatCheckFlag(boolean nameRepeatCheckFlag) {
        this.nameRepeatCheckFlag = nameRepeatCheckFlag;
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

    /**
     * Returns the stored list itself, or null if no list was ever set; a caller that changes the
     * returned list changes this request.
     */
    public List<String> getOrgCodes() {
        return orgCodes;
    }

    public void setOrgCodes(List<String> orgCodes) {
        this.orgCodes = orgCodes;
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

    public String getOrgNameLan2() {
        return orgNameLan2;
    }

    public void setOrgNameLan2(String orgNameLan2) {
        this.orgNameLan2 = orgNameLan2;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(String prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public String getRxOrderFlag() {
        return rxOrderFlag;
    }

    public void setRxOrderFlag(String rxOrderFlag) {
        this.rxOrderFlag = rxOrderFlag;
    }

    public boolean isSkipNullField() {
        return skipNullField;
    }

    public void setSkipNullField(boolean skipNullField) {
        this.skipNullField = skipNullField;
    }

    /**
     * Like getOrgCodes, this returns the list reference held by the field, or null when unset.
     */
    public List<Long> getStoreIds() {
        return storeIds;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getStoreIds.
     */
    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public List<String> getThirdOrgCodes() {
        return thirdOrgCodes;
    }

    /**
     * Stores the reference as given; passing null clears the list field.
     */
    public void setThirdOrgCodes(List<String> thirdOrgCodes) {
        this.thirdOrgCodes = thirdOrgCodes;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * warehouseId is a plain Long with no link to storeIds or orgId in this class.
     */
    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
