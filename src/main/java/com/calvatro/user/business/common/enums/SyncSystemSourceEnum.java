/*
 * Four system source constants; each code equals its constant name, so valueOf(code) finds the
 * same constant, and each carries a display name.
 */
package com.calvatro.user.business.common.enums;

/**
 * 三方同步商家/门店的系统来源（sysSource）
 */
public enum SyncSystemSourceEnum {

    MDT("MDT", "幂店通"),
    CKERP("CKERP", "仓库ERP"),
    CHAINERP("CHAINERP", "连锁ERP"),
    ZYY("ZYY", "ZYY");

    private String code;

    private String name;

    SyncSystemSourceEnum(String code, String name) {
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
