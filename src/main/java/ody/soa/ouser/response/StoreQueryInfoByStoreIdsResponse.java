/*
 * Describes one store's full record. It covers prescription-related flags and codes, business and
 * cooperation states, and province, city and region codes. It also holds address and coordinates,
 * contact and mobile, merchant id, code and name, store identity, status and type, and source and
 * third-party codes. It only stores fields, with no validation or derived values.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class StoreQueryInfoByStoreIdsResponse implements IBaseModel<StoreQueryInfoByStoreIdsResponse> {
    /**
     * Flags and states are boxed Integer, so null means unset, and no range is enforced here.
     */
    private Integer allowPrescription;
    private Integer businessState;
    /**
     * Area codes here are Long, so a code cannot keep leading zeros. The shipping address model in
     * this package holds such codes as String.
     */
    private Long cityCode;
    private String contactName;
    private Integer cooperationStatus;
    private String detailAddress;
    /**
     * Two accessor pairs act on this field: getePrescriptionService/setePrescriptionService and
     * getEPrescriptionService/setEPrescriptionService. Both read and write this one field, so a
     * value set through either pair is seen through the other.
     */
    private Integer ePrescriptionService;
    /**
     * Coordinates use BigDecimal, keeping exact decimals, and null means no position.
     */
    private BigDecimal latitude;
    private String logoUrl;
    private BigDecimal longitude;
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    private String mobileNo;
    private String prescriptionOrgCode;
    private Long provinceCode;
    private Long regionCode;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * storeStatus and storeType are free-text Strings, and no set of values is enforced.
     */
    private String storeStatus;
    private String storeType;
    /**
     * sysSource, thirdOrgCode and thirdStoreCode are stored as given, with no check between them.
     */
    private String sysSource;
    private String thirdOrgCode;
    private String thirdStoreCode;

    public Integer getAllowPrescription() {
        return allowPrescription;
    }

    public void setAllowPrescription(Integer allowPrescription) {
        this.allowPrescription = allowPrescription;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Integer getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(Integer cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * This lowercase-e pair and the capital-E pair further down both act on the same
     * ePrescriptionService field.
     */
    public Integer getePrescriptionService() {
        return ePrescriptionService;
    }

    public void setePrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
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

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPrescriptionOrgCode() {
        return prescriptionOrgCode;
    }

    public void setPrescriptionOrgCode(String prescriptionOrgCode) {
        this.prescriptionOrgCode = prescriptionOrgCode;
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

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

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

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    /**
     * Reads the same field as getePrescriptionService, so both always return the same value.
     */
    public Integer getEPrescriptionService() {
        return ePrescriptionService;
    }

    public void setEPrescriptionService(Integer ePrescriptionService) {
        this.ePrescriptionService = ePrescriptionService;
    }
}
