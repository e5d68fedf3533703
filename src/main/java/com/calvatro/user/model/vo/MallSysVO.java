/*
 * Holds a numeric type with a string system code and a title. The class has no logic of its own,
 * so each field stays null until a setter assigns it.
 */
package com.calvatro.user.model.vo;

public class MallSysVO {
    private Integer type;
    private String sysCode;
    private String title;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
