/*
 * Maps each availability state to its Integer code and label; codes do not follow declaration
 * order, so ordinal() cannot stand in for getValue().
 */
package com.calvatro.user.model.enums;

/**
 * 用户可用状态：1-启用，0-停用，2-注销
 */
public enum UserAvailableEnum {

    USEING(1, "启用"),
    STOP_USEING(0, "停用"),
    LOG_OFF(2, "注销");

    private Integer value;

    private String comment;

    UserAvailableEnum(Integer value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    public Integer getValue() {
        return value;
    }

    public String getComment() {
        return comment;
    }

    /**
     * 根据说明（启用/停用/注销）取值，未知说明返回null
     */
    public static Integer getByComment(String comment) {
        if (comment == null) {
            return null;
        }
        for (UserAvailableEnum e : values()) {
            // The input is trimmed before comparing, so " 停用 " returns 0, while unknown or null
            // text returns null.
            if (e.comment.equals(comment.trim())) {
                return e.value;
            }
        }
        return null;
    }
}
