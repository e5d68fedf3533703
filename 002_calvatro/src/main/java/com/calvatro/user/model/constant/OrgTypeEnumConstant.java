/*
 * Enumerates organization types, each with a string code from "1" to "7" and a display name, and
 * maps a code back to its name.
 */
package com.calvatro.user.model.constant;

import org.apache.commons.lang.StringUtils;

public enum  OrgTypeEnumConstant {
	/**
	 * 商家
	 */
	MERCHANT("1", "商家"),
	/**
	 * 店铺
	 */
	STORE("2", "店铺"),
	/**
	 * 库存组织
	 */
	INVENTORY("3", "库存组织"),
	/**
	 * 经销商
	 */
	DISTRIBUTION("4", "经销商"),
	/**
	 * 分销商
	 */
	DEALER("5", "分销商"),
	/**
	 * 加盟商
	 */
	FRANCHISEE("6", "加盟商"),
	/**
	 * 供应商
	 */
	SUPPLIER("7", "供应商");
	
	private String orgType;
	
	private String orgName; 
	
	OrgTypeEnumConstant(String orgType, String orgName) {
		this.orgType = orgType;
		this.orgName = orgName;
	}
	
	/**
	 * @return the orgType
	 */
	public String getOrgType() {
		return orgType;
	}

	/**
	 * 通过CODE获取名称，未匹配时返回空串
	 */
	public static String getOrgNameValue(String orgType) {
		String orgName = null;
		if (StringUtils.isEmpty(orgType)){
			return "";
		}
		for (OrgTypeEnumConstant orgTypeEnum : OrgTypeEnumConstant.values()) {
			// The loop has no break, so a later match would overwrite an earlier one; the codes
			// are distinct, so at most one matches, and "4" gives 经销商.
			if (orgTypeEnum.orgType.equals(orgType)) {
				orgName = orgTypeEnum.orgName;
			}
		}

		if(orgName == null) {
			return "";
		}
		return orgName;
	}
}
