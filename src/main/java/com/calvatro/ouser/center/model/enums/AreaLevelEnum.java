/*
 * Fixed set of four area levels, each holding an Integer code and a display label.
 */
package com.calvatro.ouser.center.model.enums;

/**
 * 地区级别：1省 2市 3区 4街道
 */
public enum AreaLevelEnum {

    PROVINCE(1, "省"),
    CITY(2, "市"),
    REGION(3, "区"),
    STREET(4, "街道");

    /**
     * No lookup from code to constant exists here, so mapping an Integer back to a level means
     * scanning values() and comparing getValue().
     */
    private Integer value;

    private String name;

    AreaLevelEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Returns the label passed to the constructor, not the constant identifier that the built-in
     * name() returns; for CITY, name() gives CITY.
     */
    public String getName() {
        return name;
    }
}
