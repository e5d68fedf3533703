/*
 * Maps the two change directions to Integer codes 1 and 2 with Chinese labels.
 */
package com.calvatro.user.model.enums;

/**
 * 账户流水变动类型：1-增加，2-减少
 */
public enum ChangeTypeEnum {

    ADD(1, "增加"),
    SUB(2, "减少");

    private Integer value;

    private String name;

    ChangeTypeEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Returns the label, such as 增加 for ADD, not the constant name that Enum.name() gives.
     */
    public String getName() {
        return name;
    }
}
