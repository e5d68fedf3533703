/*
 * One area entry with its code, level, name and parent code, kept as a plain bean.
 */
package com.calvatro.ouser.center.model.dto;

public class AreaResultDTO {
    private String code;
    private Integer level;
    private String name;
    /**
     * parentcode is an Integer while code is a String, so matching a child to its parent needs a
     * conversion between the two.
     */
    private Integer parentcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParentcode() {
        return parentcode;
    }

    public void setParentcode(Integer parentcode) {
        this.parentcode = parentcode;
    }
}
