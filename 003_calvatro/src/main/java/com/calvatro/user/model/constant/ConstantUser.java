package com.calvatro.user.model.constant;

/**
 * Holds constants for the user module: dictionary category codes for salesmen, department type
 * IDs, a mobile-number regex anchored at both ends that accepts 11 digits (an allowed three-digit
 * prefix followed by eight more digits), an Excel import row limit of 10000, invoice title types,
 * a cache key prefix and department-role behavior flags.
 */
public class ConstantUser {
	
	/**
	 * 业务员类型
	 */
	public static final String SALESMAN_TYPE = "SALESMAN_TYPE";
	/**
	 * 业务员归属部门：商家
	 */
	public static final String SALESMAN_DEPARTMENT_TYPE = "SALESMAN_DEPARTMENT_TYPE";
	/**
	 * 商家部门ID
	 */
	public static final Integer SALESMAN_DEPARTMENT_TYPE_1 = 1;
	/**
	 * 门店部门ID
	 */
	public static final Integer SALESMAN_DEPARTMENT_TYPE_2 = 2;
	/**
	 * 手机号码验证规则
	 */
	public static final String MOBILE_REGEX = "^((13[0-9])|(14[579])|(15([0-3,5-9]))|(16[567])|(17[012356789])|(18[0-9]|19[1589]))\\d{8}$";
	/**
	 * 员工、C端用户 Excel 导入行数限制
	 */
	public static final Integer UPPER_LIMIT_ROW = 10000;
	/**
	 * 员工导入标识
	 */
	public static final Integer IMPORT_MEMBER = 1;
	
	/*
	 * 会员业务属性定义 start
	 */
	/**
	 * 客户
	 */
	public static final Integer AGENT_TYPE_CUSTOMER = 0;
	/**
	 *  个人
	 */
	public static final Integer INVOICE_TITLE_TYPE_PERSONAL = 1;
	/**
	 * 企业
	 */
	public static final Integer INVOICE_TITLE_TYPE_COMPANY = 2;
	/*
	 * 会员管理 end
	 */

	/**
	 * 获取用户地址缓存Key前缀
	 */
	public final static String USER_ADDRESS_LIST_CACHE_KEY = "UserAddressList_";


	/* 部门角色 限定行为标识  */
	public static final String LIMIT_BEHAVIOR_1 = "1";

	/**
	 * Behavior flags are the strings "1" and "2", unlike the Integer department IDs above, so
	 * compare them as text.
	 */
	public static final String LIMIT_BEHAVIOR_2 = "2";

}
