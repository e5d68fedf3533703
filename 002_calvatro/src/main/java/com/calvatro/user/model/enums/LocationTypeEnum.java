/*
 * Defines three store area types and turns them into StoreLocationTypeDTO objects, each carrying a
 * type number and a name.
 */
package com.calvatro.user.model.enums;

import com.calvatro.user.model.dto.StoreLocationTypeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域类型
 *
 */
public enum LocationTypeEnum {

    // 收银区
    SHOUYIN(1, "收银区"),
    // 出入口
    CHURUKOU(2, "出入口"),
    // 货架区
    HUOJIAQU(3, "货架区");

    private Integer type;
    /**
     * This field holds the label, while the inherited name() method still returns the constant
     * name, such as SHOUYIN.
     */
    private String name;

    LocationTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Builds a new mutable list on each call, with one DTO per constant in declaration order, so
     * the result has three entries typed 1, 2 and 3.
     */
    public static List<StoreLocationTypeDTO> getLocationTypeList(){
        List<StoreLocationTypeDTO> list = new ArrayList<>();
        for (LocationTypeEnum locationTypeEnum : LocationTypeEnum.values()) {
            StoreLocationTypeDTO storeLocationTypeDTO = new StoreLocationTypeDTO();
            storeLocationTypeDTO.setLocationType(locationTypeEnum.type);
            storeLocationTypeDTO.setLocationTypeName(locationTypeEnum.name);
            list.add(storeLocationTypeDTO);
        }
        return list;
    }
}
