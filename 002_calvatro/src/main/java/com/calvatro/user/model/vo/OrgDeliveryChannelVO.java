/*
 * Carries one organization's delivery-channel settings between layers (its flags, its names and
 * the sales and delivery channel names), inheriting from BaseVO and described for Swagger through
 * the ApiModel annotations.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import javax.validation.constraints.Size;

/**
 * Lombok generates a getter and setter for every field. The three flags are Integers where 0 means
 * no and 1 means yes, so they can also be null when unset. The Size limits of 100 or 50 characters
 * apply only when Bean Validation runs on this object, and a null string passes them.
 */
@Getter
@Setter
@ApiModel("org_delivery_channelVO")
public class OrgDeliveryChannelVO extends BaseVO{

	/** 机构ID */
	@ApiModelProperty(value = "机构ID")
	private Long orgId;

	/** 支持自配送{0:否}{1：是} */
	@ApiModelProperty(value = "支持自配送{0:否}{1：是}")
	private Integer supportSelfDistribution;

	/** 是否支持专送{0:否}{1：是} */
	@ApiModelProperty(value = "是否支持专送{0:否}{1：是}")
	private Integer isSpecialDelivery;

	/** 支持自动转商家配送{0:否}{1：是} */
	@ApiModelProperty(value = "支持自动转商家配送{0:否}{1：是}")
	private Integer isMerchantSpecialDelivery;

	/** 专送名称 */
	@ApiModelProperty(value = "专送名称")
	private String specialDeliveryName;

	/** 店铺名称 */
	@Size(min=0,max=100,message="专送名称输入不正确")
	@ApiModelProperty(value = "店铺名称", notes = "最大长度：100")
	private String orgName;

	/** 组织编码 */
	@Size(min=0,max=50,message="专送名称输入不正确")
	@ApiModelProperty(value = "店铺名称", notes = "最大长度：50")
	private String orgCode;

	/** 销售渠道名称 */
	@Size(min=0,max=100,message="专送名称输入不正确")
	@ApiModelProperty(value = "销售渠道", notes = "最大长度：100")
	private String channelName;

	/** 配送渠道名称 */
	@Size(min=0,max=50,message="专送名称输入不正确")
	@ApiModelProperty(value = "配送渠道", notes = "最大长度：50")
	private String thirdDeliveryChannelName;

}
