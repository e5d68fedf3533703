/*
 * Two authorization states: key 0 is unauthorized and key 1 is authorized. getValue returns the
 * text label, not the number.
 */
package com.calvatro.user.model.enums;

public enum StoreTerminalStatusEnum {

	/** 未被授权操作 */
	UNAUTHORIZED(0, "未被授权操作"),
	/** 已被授权操作 */
	AUTHORIZED(1, "已被授权操作");

	private Integer key;
	private String value;

	StoreTerminalStatusEnum(Integer key, String vaule) {
		this.key = key;
		this.value = vaule;
	}

	public String getValue() {
		return value;
	}

	public Integer getKey() {
		return key;
	}
}
