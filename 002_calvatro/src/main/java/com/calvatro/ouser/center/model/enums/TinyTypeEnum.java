/*
 * Maps the integer flags 0 and 1 to NOT and YES, with a lookup from the integer back to the
 * constant.
 */
package com.calvatro.ouser.center.model.enums;

import java.util.Objects;

public enum TinyTypeEnum {
    NOT(0, "否"), YES(1, "是"),
    ;

    private Integer value;
    private String comment;

    TinyTypeEnum(Integer value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    /**
     * Overloads the built-in valueOf(String): null input, or any number other than 0 or 1, returns
     * null instead of throwing, e.g. valueOf(2) gives null.
     */
    public static TinyTypeEnum valueOf(Integer value) {
        if (value == null) {
            return null;
        }
        for (TinyTypeEnum tinyTypeEnum : TinyTypeEnum.values()) {
            if (Objects.equals(tinyTypeEnum.value, value)) {
                return tinyTypeEnum;
            }
        }
        return null;
    }

    public Integer getValue() {
        return value;
    }
}
