/*
 * Extends Role with a paging flag and with creation-time bounds kept as strings, which are not
 * parsed or checked here.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("RolePgDto")
public class RolePgDto extends Role implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty("是否分页")
	private Boolean pgFlg;

	@ApiModelProperty("创建时间开始")
	private String begin;

	@ApiModelProperty("创建时间结束")
	private String end;

	/**
	 * isPgFlg and getPgFlg both return the same Boolean, which is null until set, and unboxing
	 * that null into a boolean throws NullPointerException.
	 */
	public Boolean isPgFlg() {
		return pgFlg;
	}

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public Boolean getPgFlg() {
		return pgFlg;
	}

	public void setPgFlg(Boolean pgFlg) {
		this.pgFlg = pgFlg;
	}

}
