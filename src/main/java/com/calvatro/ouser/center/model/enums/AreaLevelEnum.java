package com.calvatro.ouser.center.model.enums;

/**
 * 地区级别：1省 2市 3区 4街道，column为地址表中对应的字段前缀（如 province_code）
 */
public enum AreaLevelEnum {

    PROVINCE(1, "province", "省"),
    CITY(2, "city", "市"),
    REGION(3, "region", "区"),
    STREET(4, "street", "街道");

    private Integer value;

    private String column;

    private String name;

    AreaLevelEnum(Integer value, String column, String name) {
        this.value = value;
        this.column = column;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public String getColumn() {
        return column;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据级别取枚举
     */
    public static AreaLevelEnum getType(Integer level) {
        for (AreaLevelEnum e : values()) {
            if (e.value.equals(level)) {
                return e;
            }
        }
        throw new IllegalArgumentException("不支持的地区级别:" + level);
    }
}
