/*
 * Gives each of seven department kinds a number from 0 to 6 and a label, and looks a constant up
 * by its number.
 */
package com.calvatro.user.model.enums;

import java.util.Objects;

public enum DepartmentTypeEnum {

    /** 区域机构 */
    NORMAL(0, "区域机构"),
    /** 商家 */
    MERCHANT(1, "商家组织"),
    /** 店铺 */
    STORE(2, "店铺组织"),
    /** 仓库 */
    WAREHOUSE(3, "仓库组织"),
    /** 客户 */
    CUSTOMER(4, "客户组织"),
    /** 供应商 */
    SUPPLIER(5, "供应商"),
    /** 企业 */
    ENTERPRISE(6, "企业");

    private Integer value;
    private String content;

    DepartmentTypeEnum(Integer value, String content) {
        this.value = value;
        this.content = content;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String), and null or an unknown number returns null.
     * Objects.equals compares the numbers by value, so an Integer 4 from any source finds
     * CUSTOMER.
     */
    public static DepartmentTypeEnum valueOf(Integer value) {
        if(value == null) {
            return null;
        }

        for (DepartmentTypeEnum departmentTypeEnum : DepartmentTypeEnum.values()) {
            if (Objects.equals(departmentTypeEnum.value, value)) {
                return departmentTypeEnum;
            }
        }
        return null;
    }

}
