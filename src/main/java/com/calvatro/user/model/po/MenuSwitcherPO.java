/*
 * Pairs a code string with a key string; neither is validated, and the class has no base type.
 */
package com.calvatro.user.model.po;

public class MenuSwitcherPO {
    private String code;
    private String key;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
