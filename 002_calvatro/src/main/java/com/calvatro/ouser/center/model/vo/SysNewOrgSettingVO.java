/*
 * Holds one organisation's settings for a third-party delivery channel: channel code and name,
 * secret choice, sort order, pickup store and service codes, status, a city code and an
 * authorisation config ID. Every accessor is a plain field read or write. Unlike
 * OrgDeliveryChannelVO, nothing here carries validation annotations, so any length or null passes
 * through.
 */
package com.calvatro.ouser.center.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
* <p>
* 组织和三方配送渠道关联表
* </p>
*
*/
@ApiModel(value="sys_new_org_settingVO")
public class SysNewOrgSettingVO extends BaseVO {


	@ApiModelProperty("机构ID")
	private Long orgId;

	@ApiModelProperty("三方配送渠道编码")
	private String thirdDeliveryChannelCode;

	@ApiModelProperty("三方配送渠道名称")
	private String thirdDeliveryChannelName;

	/**
	 * 0 selects the default secret and 1 any other. The Integer also allows null and other values,
	 * and nothing here rejects them.
	 */
	@ApiModelProperty("秘钥类型{0:使用默认}{1:其他}")
	private Integer secretType;

	/**
	 * This is an Integer order value; this class does not say whether lower or higher values sort
	 * first.
	 */
	@ApiModelProperty("排序}")
	private Integer orgChannelSort;

	@ApiModelProperty("取货门店编码")
	private String pickUpCode;

	@ApiModelProperty("配送服务代码")
	private String deliveryServiceCode;

	/**
	 * The encoding is reversed from the yes/no flags elsewhere: 0 means enabled and 1 means
	 * disabled.
	 */
	@ApiModelProperty("店铺状态{0:启用}{1：禁用}")
	private Integer status;

	@ApiModelProperty("达达city code")
	private String cityCode;

	/**
	 * Stored as a Long reference; none of the fields in this object hold secret values themselves.
	 */
	@ApiModelProperty("授权ID")
	private Long authConfigId;

	public String getCityCode() {
		return cityCode;
	}

	public Long getAuthConfigId() {
		return authConfigId;
	}

	public void setAuthConfigId(Long authConfigId) {
		this.authConfigId = authConfigId;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getThirdDeliveryChannelCode() {
		return thirdDeliveryChannelCode;
	}

	public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
		this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
	}

	public void setThirdDeliveryChannelName(String thirdDeliveryChannelName){
	this.thirdDeliveryChannelName = thirdDeliveryChannelName;
	}
	public String getThirdDeliveryChannelName(){return this.thirdDeliveryChannelName;
	}

	public void setSecretType(Integer secretType){
	this.secretType = secretType;
	}
	public Integer getSecretType(){return this.secretType;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Integer getOrgChannelSort() {
		return orgChannelSort;
	}

	public void setOrgChannelSort(Integer orgChannelSort) {
		this.orgChannelSort = orgChannelSort;
	}

	public void setPickUpCode(String pickUpCode){
	this.pickUpCode = pickUpCode;
	}
	public String getPickUpCode(){return this.pickUpCode;
	}

	public void setDeliveryServiceCode(String deliveryServiceCode){
	this.deliveryServiceCode = deliveryServiceCode;
	}
	public String getDeliveryServiceCode(){return this.deliveryServiceCode;
	}

	public void setStatus(Integer status){
	this.status = status;
	}
	public Integer getStatus(){return this.status;
	}

}
