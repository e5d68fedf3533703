/*
 * Lists the suffixes appended to a ut or user id to form the cache keys for employee data. There
 * is one constant per cached kind: profile, login record, each data permission and function
 * permissions.
 */
package com.calvatro.user.client.model.enums;

/**
 * 员工容器（EmployeeContainer）缓存key后缀，缓存key = ut/用户id + key
 */
public enum EmployeeContainerCacheKeyEnum {

    //员工基本信息
    USER_KEY("_emp_user_info"),
    //员工登录cookie
    COOKIE_KEY("_emp_user_cookie"),
    //商家数据权限
    MERCHANT_AUTH_KEY("_emp_merchant_auth"),
    //店铺数据权限
    STORE_AUTH_KEY("_emp_store_auth"),
    //仓库数据权限
    WAREHOUSE_AUTH_KEY("_emp_warehouse_auth"),
    //客户数据权限
    CUSTOMER_KEY("_emp_customer"),
    //供应商数据权限
    SUPPLIER_KEY("_emp_supplier"),
    //功能权限
    FUNCTION_KEY("_emp_function");

    /**
     * Every suffix starts with _emp_, which keeps these keys apart from the member suffixes in
     * UserContainerCacheKeyEnum.
     */
    private String key;

    EmployeeContainerCacheKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
