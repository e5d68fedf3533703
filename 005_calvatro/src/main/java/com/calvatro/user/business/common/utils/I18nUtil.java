/*
 * Builds user messages: getI18nMessage returns its input unchanged, so notNull appends the fixed
 * "不能为空" text to the field name.
 */
package com.calvatro.user.business.common.utils;

/**
 * 国际化处理工具
 *
 */
public class I18nUtil {

    private I18nUtil() {}

    public static String notNull(String field) {
        return field + getI18nMessage("不能为空");
    }

    /**
     * 国际化处理
     * @param message
     */
    public static String getI18nMessage(String message){
        return message;
    }

}
