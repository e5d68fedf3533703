/*
 * Three data source constants whose code equals the constant name, each with a display name; there
 * is no lookup from code back to constant.
 */
package com.calvatro.user.business.common.enums;

/**
 * 三方同步商家/门店的数据来源（dataSource）
 */
public enum DataSourceEnum {

    //幂店通
    MDT("MDT", "幂店通"),
    //主数据
    ZSJ("ZSJ", "主数据"),
    //中台自建
    ZTZJ("ZTZJ", "中台自建");

    private String code;

    private String name;

    DataSourceEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
