/*
 * Describes one area node by its numeric code, name, level and the code of its parent, so nodes
 * can be joined into a tree through parentCode.
 */
package com.calvatro.user.model.dto;

public class AreaDTO {
    private Long code;
    private Integer level;
    private String name;
    /**
     * Boxed, so it may be null, for example on a node whose parent is not set.
     */
    private Long parentCode;

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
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

    public Long getParentCode() {
        return parentCode;
    }

    public void setParentCode(Long parentCode) {
        this.parentCode = parentCode;
    }
}
