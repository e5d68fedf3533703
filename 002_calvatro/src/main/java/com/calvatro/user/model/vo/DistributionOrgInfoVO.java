/*
 * Holds one shop (organization) record of the distribution platform for display, with identity,
 * merchant, contact address, registered address and department data as plain properties. Several
 * getters compute display text each time they are read instead of returning a stored value.
 * Status, data source and business type names come from DictUtils lookups, the org type name comes
 * from OrgTypeEnumConstant, and the creation date is formatted from the create time inherited from
 * BaseVO. One contact address line is joined from four parts. Each such text follows its source
 * field, so changing a code such as orgType is what changes the name a reader gets back.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.util.date.DateFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * 分销平台店铺信息VO
 */
public class DistributionOrgInfoVO extends BaseVO {

	/**
	 * 机构编码
	 */
	private String orgCode;
	/**
	 * 机构名称
	 * */
	private String orgName;

	/**
	 * Numeric org type code; getOrgTypeStr turns it into its display name, and while this is null
	 * that name is null too.
	 */
	private Integer orgType;
	/**
	 * 状态
	 */
	private Integer status;

	/**
	 * 店铺联系人
	 * */
	private String contactName;
	/**
	 * 店铺联系人联系电话
	 * */
	private String contactMobileNo;

	/**商家id*/
	private Long merchantId;

	/**
	 * 登录用户*/
	private String loginUser;

	/**
	 * 机构id
	 */
	private Long orgId;
	/**
	 * 店铺联系人邮箱
	 * */
	private String contactEmail;
	/**
	 * 商家名称
	 * */
	private String merchantName;
	/**
	 * 关联企业名称
	 * */
	private String enterpriseName;
	/**
	 * 营业范围
	 * */
	private String businessScope;
	/**
	 * 数据来源
	 * */
	private String dataSource;
	private String dataSourceStr;
	private String bussinessTypeStr;
	/**
	 * 商家分类ID
	 * */
	private Long classificationId;

	private String currencyCode;
	/**
	 * 商家类型
	 * */
	private Integer bussinessType;
	/**
	 * 备注
	 * */
	private String remark;
	/**
	 * 商家分类名称
	 * */
	private String classificationName;
	/**商户编码
	 * */
	private String merchantCode;


	/**
	 * 联系人省份
	 */
	private String contactProvinceName;

	/**
	 * 联系人地级市
	 */
	private String contactCityName;

	/**
	 * 联系人区县
	 */
	private String contactRegionName;

	/**
	 * 联系人详细地址
	 */
	private String contactDetailAddress;
	/**
	 * 联系人省份
	 */
	private Long contactProvinceCode;

	/**
	 * 联系人地级市
	 */
	private Long contactCityCode;

	/**
	 * 联系人区县
	 */
	private Long contactRegionCode;

	private Long innerOrgId;

	private Integer isInnerMerchant;
    /**
     * 内部店铺名称
     * */
	private String innerOrgName;

	/**
	 * 上级供应商id
	 * */
	private Long parentSupplierId;
	/**
	 * 部门归属
	 * */
	private Long departmentId;
	/**
	 * 编号
	 * */
	private String departmentCode;
	/**
	 * 部门名称
	 * */
	private String departmentName;


	/**
	 * 创建时间
	 */
	private String createTimeStr;

	/**
	 * 机构类型
	 */
	private String orgTypeStr;

	/**
	 * 注册省份
	 */
	private String registeredProvinceName;

	/**
	 * 注册地级市
	 */
	private String registeredCityName;

	/**
	 * 注册区县
	 */
	private String registeredRegionName;

	/**
	 * 注册详细地址
	 */
	private String registeredDetailAddress;

	/**
	 * 注册电话
	 */
	private String enterpriseTel;

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}


	public void setOrgTypeStr(String orgTypeStr) {
		this.orgTypeStr = orgTypeStr;
	}

	public void setDataSourceStr(String dataSourceStr) {
		this.dataSourceStr = dataSourceStr;
	}

	public void setBussinessTypeStr(String bussinessTypeStr) {
		this.bussinessTypeStr = bussinessTypeStr;
	}

	/**
	 * Builds one contact address line by joining province, city, region and detail in that order
	 * with no separator between them. Each part that is null, empty or whitespace-only is first
	 * replaced by an empty string, so the result is never null; for example province "A", city
	 * null, region "B" and detail "   " give "AB", and four blank parts give an empty string. A
	 * part with text keeps its own spaces, since only blank parts are replaced. The parts are read
	 * through their getters.
	 */
	public String getFullAddressDetail() {
		String provinceName = getContactProvinceName();
		String cityName = getContactCityName();
		String regionName = getContactRegionName();
		String addressDetail = getContactDetailAddress();
		// isBlank treats null, empty and whitespace-only alike; without these replacements Java
		// string concatenation would write the text null into the line for each null part.
		if (StringUtils.isBlank(provinceName)) {
			provinceName = "";
		}
		if (StringUtils.isBlank(cityName)) {
			cityName = "";
		}
		if (StringUtils.isBlank(regionName)) {
			regionName = "";
		}
		if (StringUtils.isBlank(addressDetail)) {
			addressDetail = "";
		}
		return provinceName + cityName + regionName + addressDetail;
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

	public Integer getOrgType() {
		return orgType;
	}

	public void setOrgType(Integer orgType) {
		this.orgType = orgType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactMobileNo() {
		return contactMobileNo;
	}

	public void setContactMobileNo(String contactMobileNo) {
		this.contactMobileNo = contactMobileNo;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public String getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}


	/**
	 * Formats the create time inherited from BaseVO with DateFormat.DATE_DASH on every call, so
	 * the text tracks later changes to that time; when no create time is set it returns null
	 * instead of formatting a null. The returned text comes from the create time, not from the
	 * createTimeStr field.
	 */
	public String getCreateTimeStr() {
		if (getCreateTime() != null) {
			return DateFormat.DATE_DASH.format(getCreateTime());
		}
		return null;
	}

	/**
	 * Looks up the display name of status in the "IS_AVLIABLE" dictionary of DictUtils; a null
	 * status skips the lookup and returns null. No status text is stored, so the name is fetched
	 * again on each call.
	 */
	public String getStatusStr() {
		if (status != null) {
			return DictUtils.getName("IS_AVLIABLE", status);
		}
		return null;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Looks up dataSource in the "DATA_SOURCE" dictionary. Unlike the integer-coded lookups, a
	 * blank string also counts as missing here, so null, "" and "  " all return null without a
	 * lookup.
	 */
	public String getDataSourceStr() {
		if (StringUtils.isNotBlank(dataSource)) {
			return DictUtils.getName("DATA_SOURCE", dataSource);
		}
		return null;
	}

	public Long getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(Long classificationId) {
		this.classificationId = classificationId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Integer getBussinessType() {
		return bussinessType;
	}

	public void setBussinessType(Integer bussinessType) {
		this.bussinessType = bussinessType;
	}

	/**
	 * Same pattern for bussinessType with the "BUSSINESS_TYPE" dictionary: a null type returns
	 * null, any other value is passed to DictUtils as it is, and the result comes from
	 * bussinessType rather than the bussinessTypeStr field.
	 */
	public String getBussinessTypeStr() {
		if (bussinessType != null) {
			return DictUtils.getName("BUSSINESS_TYPE", bussinessType);
		}
		return null;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getClassificationName() {
		return classificationName;
	}

	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getContactProvinceName() {
		return contactProvinceName;
	}

	public void setContactProvinceName(String contactProvinceName) {
		this.contactProvinceName = contactProvinceName;
	}

	public String getContactCityName() {
		return contactCityName;
	}

	public void setContactCityName(String contactCityName) {
		this.contactCityName = contactCityName;
	}

	public String getContactRegionName() {
		return contactRegionName;
	}

	public void setContactRegionName(String contactRegionName) {
		this.contactRegionName = contactRegionName;
	}

	public String getContactDetailAddress() {
		return contactDetailAddress;
	}

	public void setContactDetailAddress(String contactDetailAddress) {
		this.contactDetailAddress = contactDetailAddress;
	}

	public Long getContactProvinceCode() {
		return contactProvinceCode;
	}

	public void setContactProvinceCode(Long contactProvinceCode) {
		this.contactProvinceCode = contactProvinceCode;
	}

	public Long getContactCityCode() {
		return contactCityCode;
	}

	public void setContactCityCode(Long contactCityCode) {
		this.contactCityCode = contactCityCode;
	}

	public Long getContactRegionCode() {
		return contactRegionCode;
	}

	public void setContactRegionCode(Long contactRegionCode) {
		this.contactRegionCode = contactRegionCode;
	}

	public Long getInnerOrgId() {
		return innerOrgId;
	}

	public void setInnerOrgId(Long innerOrgId) {
		this.innerOrgId = innerOrgId;
	}

	public Integer getIsInnerMerchant() {
		return isInnerMerchant;
	}

	public void setIsInnerMerchant(Integer isInnerMerchant) {
		this.isInnerMerchant = isInnerMerchant;
	}

	public String getInnerOrgName() {
		return innerOrgName;
	}

	public void setInnerOrgName(String innerOrgName) {
		this.innerOrgName = innerOrgName;
	}

	public Long getParentSupplierId() {
		return parentSupplierId;
	}

	public void setParentSupplierId(Long parentSupplierId) {
		this.parentSupplierId = parentSupplierId;
	}

	public Long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * Converts orgType to its decimal text, for example 3 becomes "3", and passes that to
	 * OrgTypeEnumConstant.getOrgNameValue to get the name; a null orgType returns null without a
	 * lookup. The result depends on orgType alone, not on the orgTypeStr field.
	 */
	public String getOrgTypeStr() {
		if (getOrgType() != null) {
			return OrgTypeEnumConstant.getOrgNameValue( String.valueOf( getOrgType()) );
		}
		return null;
	}

	public String getRegisteredProvinceName() {
		return registeredProvinceName;
	}

	public void setRegisteredProvinceName(String registeredProvinceName) {
		this.registeredProvinceName = registeredProvinceName;
	}

	public String getRegisteredCityName() {
		return registeredCityName;
	}

	public void setRegisteredCityName(String registeredCityName) {
		this.registeredCityName = registeredCityName;
	}

	public String getRegisteredRegionName() {
		return registeredRegionName;
	}

	public void setRegisteredRegionName(String registeredRegionName) {
		this.registeredRegionName = registeredRegionName;
	}

	public String getRegisteredDetailAddress() {
		return registeredDetailAddress;
	}

	public void setRegisteredDetailAddress(String registeredDetailAddress) {
		this.registeredDetailAddress = registeredDetailAddress;
	}

	public String getEnterpriseTel() {
		return enterpriseTel;
	}

	public void setEnterpriseTel(String enterpriseTel) {
		this.enterpriseTel = enterpriseTel;
	}
}
