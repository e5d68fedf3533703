package com.calvatro.project.message;

/**
 * Stand-in for the vendor framework's answer codes (not available here).
 */
public enum CodeEnum {

    OK("0");

    private final String code;

    CodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
