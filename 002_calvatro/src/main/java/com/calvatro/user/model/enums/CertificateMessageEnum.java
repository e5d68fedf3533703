/*
 * Pairs a field key string with a text label for each of seven certificate detail items, read
 * through two getters.
 */
package com.calvatro.user.model.enums;

/**
 * 身份信息code
 */
public enum CertificateMessageEnum {
    /**
     * 经营范围
     */
    BUSINESS_SCOPE("businessScope","经营范围"),

    /**
     * 主体业态
     */
    BUSINESS_TYPE("businessType","主体业态"),

    /**
     * 经营项目
     */
    BUSINESS_CATEGORY("businessCategory","经营项目"),

    /**
     * 执业地区
     */
    PRACTICE_AREA("practiceArea","执业地区"),

    /**
     * 执业类别
     */
    PRACTICE_TYPE("practiceType", "执业类别"),

    /**
     * 执业单位
     */
    PRACTICE_UNIT("practiceUnit", "执业单位"),

    /**
     * 经营方式
     */
    BUSINESS_METHOD("businessMethod","经营方式");

    /**
     * Holds the camel-case key; for example, BUSINESS_SCOPE maps to businessScope. The enum has no
     * lookup method, so finding a constant by key means scanning values().
     */
    private String field;

    private String content;


    CertificateMessageEnum(String field, String content){
        this.field = field;
        this.content = content;
    }

    public String getField() {
        return field;
    }

    public String getContent() {
        return content;
    }
}
