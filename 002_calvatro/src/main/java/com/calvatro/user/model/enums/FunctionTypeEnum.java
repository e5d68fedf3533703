/*
 * Numbers four function kinds with labels. NEW_MENU is declared first even though its value is 4,
 * so declaration order does not follow the numbers.
 */
package com.calvatro.user.model.enums;

import java.util.Arrays;
import java.util.List;

/**
 * 功能类型
 * 1-菜单，2-按钮，3-资源; 4、vue新菜单
 *
 */
public enum FunctionTypeEnum {

    /**
     * vue新菜单
     */
    NEW_MENU(4,"VUE新菜单"),

    /**
     * 菜单
     */
    MENU(1,"菜单"),

    /**
     * 按钮
     */
    BUTTON(2,"按钮"),

    /**
     * 资源
     */
    RESOURCE(3,"资源")
    ;

    private Integer value;
    private String content;

    FunctionTypeEnum(Integer value, String content){
        this.value = value;
        this.content = content;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Returns a new fixed-size list [4, 1, 2], which is every type except RESOURCE, so only code 3
     * falls outside it.
     */
    public static List<Integer> getNotAutoAuthTypes(){
        return Arrays.asList(
                NEW_MENU.value,
                MENU.value,
                BUTTON.value
        );
    }
}
