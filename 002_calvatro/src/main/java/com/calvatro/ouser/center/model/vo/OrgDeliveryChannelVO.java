/*
 * Carries one shop's link to delivery channels, with nullable Integer yes/no flags for self
 * delivery, dedicated delivery, automatic switch to merchant delivery, self pickup and express,
 * plus shop and channel names and codes. Getters and setters store and return fields unchanged
 * with no checks. The only constraints are the @Size bounds on three strings, and they take effect
 * only when a Bean Validation validator is run on the object.
 */
package com.calvatro.ouser.center.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * <p>
 * 组织和三方配送渠道关联表
 * </p>
 *
 */
@ApiModel(value="org_delivery_channelVO")
public class OrgDeliveryChannelVO extends BaseVO {


	@ApiModelProperty("店铺ID")
	private Long orgId;
	
	/**
	 * The Swagger text gives 0 for no and 1 for yes. The field is a boxed Integer, so null is also
	 * possible, and no setter rejects other numbers.
	 */
	@ApiModelProperty("支持自配送{0:否}{1：是}")
	private Integer supportSelfDistribution;

	@ApiModelProperty("是否支持专送{0:否}{1：是}")
	private Integer isSpecialDelivery;

	@ApiModelProperty("支持自动转商家配送{0:否}{1：是}")
	private Integer isMerchantSpecialDelivery;

	@ApiModelProperty("专送名称")
	private String specialDeliveryName;

	@Size(min = 0, max = 100, message = "专送名称输入不正确")
	@ApiModelProperty(value = "店铺名称", notes = "最大长度：100")
	private String orgName;

	/**
	 * Same check as orgName but capped at 50 characters.
	 */
	@Size(min = 0, max = 50, message = "专送名称输入不正确")
	@ApiModelProperty(value = "店铺名称", notes = "最大长度：50")
	private String orgCode;

	@Size(min = 0, max = 50, message = "专送名称输入不正确")
	@ApiModelProperty(value = "配送渠道", notes = "最大长度：50")
	private String thirdDeliveryChannelName;

	/**
	 * Unlike its neighbours, this field has no Swagger description and no length limit.
	 */
	private String thirdOrgCode;

	@ApiModelProperty(value = "是否支持自提{0:否}{1:是}")
	private Integer isSelfPickUp;

	@ApiModelProperty(value = "是否支持快递物流{0:否}{1:是}")
	private Integer isExpressDelivery;

    public Integer getIsExpressDelivery() {
        return isExpressDelivery;
    }

    public void setIsExpressDelivery(Integer isExpressDelivery) {
        this.isExpressDelivery = isExpressDelivery;
    }

    public Integer getIsSelfPickUp() {
		return isSelfPickUp;
	}

	public void setIsSelfPickUp(Integer isSelfPickUp) {
		this.isSelfPickUp = isSelfPickUp;
	}

	public String getThirdOrgCode() {
		return thirdOrgCode;
	}

	public void setThirdOrgCode(String thirdOrgCode) {
		this.thirdOrgCode = thirdOrgCode;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public void setSupportSelfDistribution(Integer supportSelfDistribution){
		this.supportSelfDistribution = supportSelfDistribution;
	}
	public Integer getSupportSelfDistribution(){
		return this.supportSelfDistribution;
	}

	public void setIsSpecialDelivery(Integer isSpecialDelivery) {
		this.isSpecialDelivery = isSpecialDelivery;
	}

	public Integer getIsSpecialDelivery() {
		return isSpecialDelivery;
	}

	public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
		this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
	}

	public Integer getIsMerchantSpecialDelivery() {
		return isMerchantSpecialDelivery;
	}

	public void setSpecialDeliveryName(String specialDeliveryName) {
		this.specialDeliveryName = specialDeliveryName;
	}

	public String getSpecialDeliveryName() {
		return specialDeliveryName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getThirdDeliveryChannelName() {
		return thirdDeliveryChannelName;
	}

	public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
		this.thirdDeliveryChannelName = thirdDeliveryChannelName;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
}
