/*
 * Holds user-module constants: dictionary keys for salesman types, department codes, a mobile
 * number pattern, an import row limit, member and invoice type codes, and an address cache key
 * prefix. MOBILE_REGEX is anchored and needs three prefix digits from the listed ranges followed
 * by exactly eight more, so 13812345678 matches while 14012345678 fails because the 14 group
 * allows only 5, 7 or 9 as its third digit.
 */
package com.calvatro.user.model.constant;

public class ConstantUser {

    /**
     * 营销支持-业务员默认字典表配置：业务员类型
     */
    public static final String SALESMAN_TYPE="SALESMAN_TYPE";
    /**
     * 营销支持-业务员默认字典表配置：部门类型
     */
    public static final String SALESMAN_DEPARTMENT_TYPE="SALESMAN_DEPARTMENT_TYPE";

    /**
     * 销售部
     */
    public static final Integer SALESMAN_DEPARTMENT_TYPE_1 = 1;
    /**
     * 推广部
     */
    public static final Integer SALESMAN_DEPARTMENT_TYPE_2 = 2;

    /**
     * 手机号规则
     */
    public static final String MOBILE_REGEX = "^((13[0-9])|(14[579])|(15([0-3,5-9]))|(16[567])|(17[012356789])|(18[0-9]|19[1589]))\\d{8}$";


    /**
     * 导入会员行数不能超过1万行
     */
    public static final Integer UPPER_LIMIT_ROW = 10000;
    /**
     * 会员来源 导入会员
     */
    public static final Integer IMPORT_MEMBER = 1;

    /**
     * 会员定制-代客类型 客户
     */
    public static final Integer AGENT_TYPE_CUSTOMER = 0;

    /**
     * 发票台头类型，个人
     */
    public static final Integer INVOICE_TITLE_TYPE_PERSONAL = 1;

    /**
     * 发票台头类型，公司
     */
    public static final Integer INVOICE_TITLE_TYPE_COMPANY = 2;
    /**
     * 用户地址列表缓存key
     */
    public static final String USER_ADDRESS_LIST_CACHE_KEY = "UserAddressList_";

}
