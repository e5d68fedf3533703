package com.calvatro.project.support.config.area;

import java.util.List;

/**
 * Stand-in for the vendor framework's administrative area (not available here): a province,
 * city, region or street with its parent's code.
 */
public class Area implements Cloneable {

    private Integer code;
    private Integer parentCode;
    private String name;
    private String abbreviation;
    private Integer level;
    private String tag;
    private List<Area> children;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getParentCode() {
        return parentCode;
    }

    public void setParentCode(Integer parentCode) {
        this.parentCode = parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<Area> getChildren() {
        return children;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }

    /** A copy without children. */
    @Override
    public Area clone() {
        try {
            Area copy = (Area) super.clone();
            copy.children = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
