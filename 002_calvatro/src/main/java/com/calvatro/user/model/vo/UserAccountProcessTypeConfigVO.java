/*
 * Holds one account business configuration row: a processType paired with an accountProcessType,
 * plus the type, subType and entityType of the account it applies to. It is a plain bean with no
 * logic and no interface of its own.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("账户业务配置表VO")
public class UserAccountProcessTypeConfigVO extends BaseVO {
	@ApiModelProperty("业务类型")
	private Integer processType;

	/**
	 * Same name and Integer type as accountProcessType in UserAccountFlowVO.
	 */
	@ApiModelProperty("积分操作类型")
	private Integer accountProcessType;

	@ApiModelProperty("账户类型，1-积分")
	private Integer type;
	@ApiModelProperty("账户子类型（币种，积分类型）0-默认类型")
	private Integer subType;
	@ApiModelProperty("实体类型 1-用户")
	private Integer entityType;

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}
	
	public Integer getProcessType() {
		return processType;
	}

	public void setAccountProcessType(Integer accountProcessType) {
		this.accountProcessType = accountProcessType;
	}

	public Integer getAccountProcessType() {
		return accountProcessType;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public Integer getSubType() {
		return subType;
	}

	public void setEntityType(Integer entityType) {
		this.entityType = entityType;
	}

	public Integer getEntityType() {
		return entityType;
	}

}
