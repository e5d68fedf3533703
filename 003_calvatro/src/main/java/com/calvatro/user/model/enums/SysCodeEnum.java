/*
 * Maps data-source codes to system codes and looks a system code up by scanning the constants in
 * order.
 */
package com.calvatro.user.model.enums;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 数据来源渠道
 */
public enum  SysCodeEnum {

    /**
     * Three data-source codes share YW01, so a system code can't be mapped back to one data-source
     * code.
     */
    MJL1("110001","YW01"),
    MJL2("110003","YW01"),
    MJL("110101","YW01"),
    ZYD("110102","YW02"),
    ZYY("110103","YW03"),
    HYSDS("110104","YW04"),
    HYSLS("110105","YW05");

    private String dataSource;

    private String sysCode;

    SysCodeEnum(String dataSource, String sysCode) {
        this.dataSource = dataSource;
        this.sysCode = sysCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    /**
     * 根据数据来源编码查找对应的系统编码，找不到时返回 null
     */
    public static String getDataSourceBySysCode(String sysCode) {
        if(StringUtils.isBlank(sysCode)) {
            return null;
        }
        for(SysCodeEnum enums : SysCodeEnum.values()) {
            // The argument is compared with dataSource, not sysCode; the data-source codes are
            // unique, so at most one constant matches.
            if(Objects.equals(enums.dataSource,sysCode)) {
                return enums.getSysCode();
            }
        }
        return null;
    }

}
