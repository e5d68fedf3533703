/*
 * Maps each user type to an Integer code and label; MEMBER is code 1, and getName returns the
 * label, not Enum.name().
 */
package com.calvatro.user.model.enums;

/**
 * 用户身份类型
 */
public enum UserTypeEnum {

    //会员
    MEMBER(1, "会员");

    private Integer value;

    private String name;

    UserTypeEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
