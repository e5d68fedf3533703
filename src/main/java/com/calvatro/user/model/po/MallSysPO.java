/*
 * Describes a mall system by its code, title and Integer type as a bare bean without BasePO.
 */
package com.calvatro.user.model.po;

public class MallSysPO {
    private String sysCode;
    private String title;
    private Integer type;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
