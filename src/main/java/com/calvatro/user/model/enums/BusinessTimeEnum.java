/*
 * Pairs each business-time type code with a fixed time-range text; ALL_DAY maps code 2 to the
 * whole-day range.
 */
package com.calvatro.user.model.enums;

/**
 * 门店营业时间类型（日历类型 1自定义 2全天 3歇业）
 */
public enum BusinessTimeEnum {

    //全天营业
    ALL_DAY(2, "00:00-24:00");

    private Integer status;

    private String desc;

    BusinessTimeEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
