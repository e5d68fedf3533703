/*
 * One row of a user blacklist import: a mobile number, three restriction flags documented as 0 for
 * no limit and 1 for limit, a reason, and the row position required by ISheetRow. Bean Validation
 * annotations require a mobile and cap the reason at 255 characters. The id accessors implement
 * IBaseId<Long>.
 */
package com.calvatro.user.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("用户黑名单ImportDTO")
public class UUserBlacklistImportDTO implements IEntity, IBaseId<Long>, ISheetRow {
    @ApiModelProperty
	private Long id;
    @NotNull
    @ApiModelProperty(value = "手机号", notes = "最大长度：19")
	private String mobile;
    /**
     * The three flags are Strings; only the Swagger notes state their allowed values and length,
     * and no constraint annotation checks them.
     */
    @ApiModelProperty(value = "限制营销活动:0-不限制，1-限制", notes = "最大长度：1")
	private String limitActivity;
    @ApiModelProperty(value = "限制领券:0-不限制，1-限制", notes = "最大长度：1")
	private String limitCoupon;
    @ApiModelProperty(value = "限制下单:0-不限制，1-限制", notes = "最大长度：1")
	private String limitSubmitOrder;
    @Size(min = 0, max = 255, message = "限制原因输入不正确")
    @ApiModelProperty(value = "限制原因", notes = "最大长度：255")
	private String limitReason;

	/**
	 * Defaults to 0 until setRow is called; it carries no Swagger or validation annotation.
	 */
	private int row;

	@Override
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public Long getId() {
		return id;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getLimitActivity() {
		return limitActivity;
	}
	public void setLimitActivity(String limitActivity) {
		this.limitActivity = limitActivity;
	}
	public String getLimitCoupon() {
		return limitCoupon;
	}
	public void setLimitCoupon(String limitCoupon) {
		this.limitCoupon = limitCoupon;
	}
	public String getLimitSubmitOrder() {
		return limitSubmitOrder;
	}
	public void setLimitSubmitOrder(String limitSubmitOrder) {
		this.limitSubmitOrder = limitSubmitOrder;
	}

	public void setLimitReason(String limitReason) {
		this.limitReason = limitReason;
	}
	public String getLimitReason() {
		return limitReason;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
    }

}
