/*
 * Holds the two cooperation states as Integer keys with labels: STATUS_INVALID is 0 and
 * STATUS_VALID is 1.
 */
package com.calvatro.user.model.enums;

/**
 * 门店合作状态（处方合作机构生效/失效时更新门店的合作状态）
 */
public enum StoreCooperationStatusEnum {

    //合作失效
    STATUS_INVALID(0, "失效"),
    //合作生效
    STATUS_VALID(1, "生效");

    private Integer key;

    private String name;

    StoreCooperationStatusEnum(Integer key, String name) {
        this.key = key;
        this.name = name;
    }

    public Integer getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
