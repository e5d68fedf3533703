/*
 * Carries one store's organisation record together with names and codes from related department,
 * warehouse, channel, merchant, medical insurance and prescription data, as one flat result
 * object. It extends StoreOrgInfoPO but redeclares many of its properties as private fields here.
 * The overridden getters and setters read and write only these local fields and never call the
 * inherited versions, so a value must be set through this object's own setter for its getter to
 * return it. Every field starts as null, and no setter checks or converts its argument.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.StoreOrgInfoPO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * Each instance field declared here, including the formatter, has a serializable type, so these
 * fields travel with the object under Java serialization.
 */
public class StoreResultVO extends StoreOrgInfoPO implements Serializable {

	/**
	 * The fixed UID keeps earlier serialized instances readable after the class changes; altering
	 * it makes reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6793061602582530718L;
	/**
	 * Per-instance formatter whose pattern gives a zero-padded four-digit year, month, day and a
	 * 24-hour time down to seconds, 19 characters in all. Its setter replaces it for this instance
	 * only, and toString prints it among the fields.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public SimpleDateFormat getSdf() {
		return sdf;
	}

	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}

	private String departmentName;
	private Long   departmentId;
	private String orgName;
	private String weightNo;
	private String mobileNo;
	private String contactName;
	private String parentOrgName;
	private String email;
	private String createDate;
	private String inventoryType;
	private String channelCode;	
	private String channelMode;
	private Long storeId;

	private Long warehouseId;
	private String warehouseName;
	private String storeOnlineType;

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	@Override
	public String getStoreOnlineType() {
		return storeOnlineType;
	}

	@Override
	public void setStoreOnlineType(String storeOnlineType) {
		this.storeOnlineType = storeOnlineType;
	}

	private String merchantName;

	private Integer staffNums;

	/**
	 * Each measure and its unit are separate fields: storage capacity units are free text, while
	 * business area units are an Integer code, so the two unit fields cannot be swapped.
	 */
	private Double storageCapacity;

	private String storageCapacityUnits;

	private Double businessArea ;

	private Integer businessAreaUnits;

	private String channelName;

	private Integer pricingMode;

	/**
	 * 第三方机构编码
	 */
	private String thirdOrgCode;

	/**
	 * 联系信息
	 */
	private String contactInformation;

	private String sysSource;

	private String prescriptionOrgCode;

	private Integer  prescriptionOrgType;

	@Override
	public String getThirdStoreCode() {
		return thirdStoreCode;
	}

	@Override
	public Integer getAutoReleaseChannel() {
		return autoReleaseChannel;
	}

	@Override
	public void setAutoReleaseChannel(Integer autoReleaseChannel) {
		this.autoReleaseChannel = autoReleaseChannel;
	}

	/**
	 * Kept as an exact decimal rather than a Double. The setter keeps the passed reference, which
	 * is fine because BigDecimal is immutable.
	 */
	@Override
	public BigDecimal getPriceCoefficient() {
		return priceCoefficient;
	}

	@Override
	public void setPriceCoefficient(BigDecimal priceCoefficient) {
		this.priceCoefficient = priceCoefficient;
	}

	@Override
	public void setThirdStoreCode(String thirdStoreCode) {
		this.thirdStoreCode = thirdStoreCode;
	}



	private String thirdStoreCode;

	private BigDecimal priceCoefficient;

	private Integer autoReleaseChannel;

	private Integer channelType;

	private Integer allowPrescription;

	private Integer merchantAllowPrescription;

	private Integer ePrescriptionService;

	private Integer warehouseType;

	/**
	 * The medical insurance fields are boxed Integers with no initializer, so each reads null
	 * until its setter runs, and null is distinct from the 0, 1 and -1 codes in the field comments
	 * below.
	 */
	@Override
	public Integer getMedicalInsuranceStatus() {
		return medicalInsuranceStatus;
	}

	@Override
	public void setMedicalInsuranceStatus(Integer medicalInsuranceStatus) {
		this.medicalInsuranceStatus = medicalInsuranceStatus;
	}

	@Override
	public Integer getMedicalInsuranceSysCode() {
		return medicalInsuranceSysCode;
	}

	@Override
	public void setMedicalInsuranceSysCode(Integer medicalInsuranceSysCode) {
		this.medicalInsuranceSysCode = medicalInsuranceSysCode;
	}

	@Override
	public Integer getMedicalInsuranceOverall() {
		return medicalInsuranceOverall;
	}

	@Override
	public void setMedicalInsuranceOverall(Integer medicalInsuranceOverall) {
		this.medicalInsuranceOverall = medicalInsuranceOverall;
	}

	@Override
	public Integer getMedicalInsurancePersonal() {
		return medicalInsurancePersonal;
	}

	@Override
	public void setMedicalInsurancePersonal(Integer medicalInsurancePersonal) {
		this.medicalInsurancePersonal = medicalInsurancePersonal;
	}

	@Override
	public Integer getMedicalInsuranceOnlinePayType() {
		return medicalInsuranceOnlinePayType;
	}

	@Override
	public void setMedicalInsuranceOnlinePayType(Integer medicalInsuranceOnlinePayType) {
		this.medicalInsuranceOnlinePayType = medicalInsuranceOnlinePayType;
	}

	@Override
	public Integer getMedicalInsuranceOfflinePayType() {
		return medicalInsuranceOfflinePayType;
	}

	@Override
	public void setMedicalInsuranceOfflinePayType(Integer medicalInsuranceOfflinePayType) {
		this.medicalInsuranceOfflinePayType = medicalInsuranceOfflinePayType;
	}

	private Integer medicalInsuranceStatus; //参保状态（0:参保；1:不参保）

	private Integer medicalInsuranceSysCode;//类型（0:医保系统；1:社保系统）

	private Integer medicalInsuranceOverall;//统筹区（前16字符）

	private Integer medicalInsurancePersonal;//个人编号

	private Integer medicalInsuranceOnlinePayType;//在线支持方式(0:个人账户支持；1:个人账户支持+统筹账户支持，默认值为：-1（不设置）)

	private Integer medicalInsuranceOfflinePayType;


	@Override
	public Integer getWarehouseType() {
		return warehouseType;
	}

	@Override
	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	public Integer getPrescriptionOrgType() {
		return prescriptionOrgType;
	}

	public void setPrescriptionOrgType(Integer prescriptionOrgType) {
		this.prescriptionOrgType = prescriptionOrgType;
	}

	/**
	 * This pair and the getEPrescriptionService/setEPrescriptionService pair further down both
	 * read and write the single ePrescriptionService field. A value written through either
	 * spelling is returned by both, and both spellings override parent methods.
	 */
	@Override
	public Integer getePrescriptionService() {
		return ePrescriptionService;
	}

	@Override
	public void setePrescriptionService(Integer ePrescriptionService) {
		this.ePrescriptionService = ePrescriptionService;
	}

	public String getPrescriptionOrgCode() {
		return prescriptionOrgCode;
	}

	public void setPrescriptionOrgCode(String prescriptionOrgCode) {
		this.prescriptionOrgCode = prescriptionOrgCode;
	}

	@Override
	public String getContactInformation() {
		return contactInformation;
	}

	@Override
	public void setContactInformation(String contactInformation) {
		this.contactInformation = contactInformation;
	}

	public String getThirdOrgCode() {
		return thirdOrgCode;
	}

	public void setThirdOrgCode(String thirdOrgCode) {
		this.thirdOrgCode = thirdOrgCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public Long getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getInventoryType() {
		return inventoryType;
	}

	public void setInventoryType(String inventoryType) {
		this.inventoryType = inventoryType;
	}

	/**
	 * Held as text, not a Date, so nothing is parsed or validated here; the getter returns exactly
	 * the string the caller set.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getChannelMode() {
		return channelMode;
	}

	public void setChannelMode(String channelMode) {
		this.channelMode = channelMode;
	}

	@Override
	public String getOrgName() {
		return orgName;
	}

	@Override
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	@Override
	public String getMobileNo() {
		return mobileNo;
	}

	@Override
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	@Override
	public String getContactName() {
		return contactName;
	}
	@Override
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getParentOrgName() {
		return parentOrgName;
	}

	public void setParentOrgName(String parentOrgName) {
		this.parentOrgName = parentOrgName;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public Integer getStaffNums() {
		return staffNums;
	}

	@Override
	public void setStaffNums(Integer staffNums) {
		this.staffNums = staffNums;
	}

	@Override
	public Double getStorageCapacity() {
		return storageCapacity;
	}

	@Override
	public void setStorageCapacity(Double storageCapacity) {
		this.storageCapacity = storageCapacity;
	}

	@Override
	public String getStorageCapacityUnits() {
		return storageCapacityUnits;
	}

	@Override
	public void setStorageCapacityUnits(String storageCapacityUnits) {
		this.storageCapacityUnits = storageCapacityUnits;
	}

	@Override
	public Double getBusinessArea() {
		return businessArea;
	}

	@Override
	public void setBusinessArea(Double businessArea) {
		this.businessArea = businessArea;
	}

	@Override
	public Integer getBusinessAreaUnits() {
		return businessAreaUnits;
	}

	@Override
	public void setBusinessAreaUnits(Integer businessAreaUnits) {
		this.businessAreaUnits = businessAreaUnits;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	@Override
	public String getWeightNo() {
		return weightNo;
	}

	@Override
	public void setWeightNo(String weightNo) {
		this.weightNo = weightNo;
	}

	public Long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	@Override
	public Integer getPricingMode() {
		return pricingMode;
	}

	@Override
	public void setPricingMode(Integer pricingMode) {
		this.pricingMode = pricingMode;
	}

	@Override
	public String getSysSource() {
		return sysSource;
	}

	@Override
	public void setSysSource(String sysSource) {
		this.sysSource = sysSource;
	}

	public Integer getChannelType() {
		return channelType;
	}

	public void setChannelType(Integer channelType) {
		this.channelType = channelType;
	}

	@Override
	public Integer getAllowPrescription() {
		return allowPrescription;
	}

	@Override
	public void setAllowPrescription(Integer allowPrescription) {
		this.allowPrescription = allowPrescription;
	}

	public Integer getMerchantAllowPrescription() {
		return merchantAllowPrescription;
	}

	public void setMerchantAllowPrescription(Integer merchantAllowPrescription) {
		this.merchantAllowPrescription = merchantAllowPrescription;
	}

	/**
	 * Second spelling of the accessors for ePrescriptionService; see getePrescriptionService.
	 */
	@Override
	public Integer getEPrescriptionService() {
		return ePrescriptionService;
	}

	@Override
	public void setEPrescriptionService(Integer ePrescriptionService) {
		this.ePrescriptionService = ePrescriptionService;
	}

	/**
	 * Builds the text from fields declared in this class only, so no superclass state appears, and
	 * it leaves out warehouseType and all six medical insurance fields. Null fields print as the
	 * word null; quoted string fields then show as 'null', while sdf prints through its own
	 * toString.
	 */
	@Override
	public String toString() {
		return "StoreResultVO{" +
				"sdf=" + sdf +
				", departmentName='" + departmentName + '\'' +
				", departmentId=" + departmentId +
				", orgName='" + orgName + '\'' +
				", weightNo='" + weightNo + '\'' +
				", mobileNo='" + mobileNo + '\'' +
				", contactName='" + contactName + '\'' +
				", parentOrgName='" + parentOrgName + '\'' +
				", email='" + email + '\'' +
				", createDate='" + createDate + '\'' +
				", inventoryType='" + inventoryType + '\'' +
				", channelCode='" + channelCode + '\'' +
				", channelMode='" + channelMode + '\'' +
				", storeId=" + storeId +
				", warehouseId=" + warehouseId +
				", warehouseName='" + warehouseName + '\'' +
				", storeOnlineType='" + storeOnlineType + '\'' +
				", merchantName='" + merchantName + '\'' +
				", staffNums=" + staffNums +
				", storageCapacity=" + storageCapacity +
				", storageCapacityUnits='" + storageCapacityUnits + '\'' +
				", businessArea=" + businessArea +
				", businessAreaUnits=" + businessAreaUnits +
				", channelName='" + channelName + '\'' +
				", pricingMode=" + pricingMode +
				", thirdOrgCode='" + thirdOrgCode + '\'' +
				", contactInformation='" + contactInformation + '\'' +
				", sysSource='" + sysSource + '\'' +
				", prescriptionOrgCode='" + prescriptionOrgCode + '\'' +
				", prescriptionOrgType=" + prescriptionOrgType +
				", thirdStoreCode='" + thirdStoreCode + '\'' +
				", priceCoefficient=" + priceCoefficient +
				", autoReleaseChannel=" + autoReleaseChannel +
				", channelType=" + channelType +
				", allowPrescription=" + allowPrescription +
				", merchantAllowPrescription=" + merchantAllowPrescription +
				", ePrescriptionService=" + ePrescriptionService +
				'}';
	}
}
