/*
 * Organization types keyed by an integer code, with a lookup from code to constant that returns
 * null when nothing matches.
 */
package com.calvatro.user.model.enums;

import java.util.Objects;

public enum  DepartmentTypeEnum {
	NORMAL(0,"区域机构"),
	MERCHANT(1,"商家组织"),
	STORE(2,"店铺组织"),
	WAREHOUSE(3,"仓库组织"),
	CUSTOMER(4,"客户组织"),
	SUPPLIER(5,"供应商"),
	ENTERPRISE(6,"企业"),
	CHANNEL(7,"渠道");

	private Integer value;
	private String content;

	DepartmentTypeEnum(Integer value, String content){
		this.value = value;
		this.content = content;
	}

	public Integer getValue(){
		return this.value;
	}

	/**
	 * Overloads the built-in valueOf(String), but where that one throws, an unknown or null code
	 * here yields null.
	 */
	public static DepartmentTypeEnum valueOf(Integer value){
		if(value==null){
			return null;
		}
		for(DepartmentTypeEnum t : DepartmentTypeEnum.values()){
			if(Objects.equals(t.value,value)){
				return t;
			}
		}
		return null;
	}
}
