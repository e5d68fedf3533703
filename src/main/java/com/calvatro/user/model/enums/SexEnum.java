/*
 * Maps sex codes to labels and back by scanning values() in declaration order.
 */
package com.calvatro.user.model.enums;

/**
 * 性别：0-男，1-女，2-保密（未知）
 */
public enum SexEnum {

    MAN(0, "男"),
    WOMAN(1, "女"),
    //未知性别，注册时默认
    NULL(2, "保密");

    private Integer value;

    private String content;

    SexEnum(Integer value, String content) {
        this.value = value;
        this.content = content;
    }

    public Integer getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }

    /**
     * 根据值取名称，未知值返回null
     */
    public static String getByValue(Integer value) {
        for (SexEnum e : values()) {
            // equals is called on the constant's Integer, so a null argument fails every match and
            // yields null, and codes compare by value, not identity.
            if (e.value.equals(value)) {
                return e.content;
            }
        }
        return null;
    }

    /**
     * 根据名称（男/女/保密）取值，未知名称返回null
     */
    public static Integer getByContent(String content) {
        if (content == null) {
            return null;
        }
        for (SexEnum e : values()) {
            // The argument is trimmed but the label must then match exactly, so " 女 " gives 1
            // while any other text gives null.
            if (e.content.equals(content.trim())) {
                return e.value;
            }
        }
        return null;
    }
}
