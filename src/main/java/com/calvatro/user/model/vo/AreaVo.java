/*
 * Represents one node of an area tree: a code, name, level and parentCode, with child nodes of the
 * same type nested in children.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class AreaVo {
    /**
     * children may stay null for a leaf. parentCode and level are stored as given and are not
     * checked against the nesting.
     */
    private List<AreaVo> children;
    private Integer code;
    private Integer level;
    private String name;
    private Integer parentCode;

    public List<AreaVo> getChildren() {
        return children;
    }

    public void setChildren(List<AreaVo> children) {
        this.children = children;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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

    public Integer getParentCode() {
        return parentCode;
    }

    public void setParentCode(Integer parentCode) {
        this.parentCode = parentCode;
    }
}
