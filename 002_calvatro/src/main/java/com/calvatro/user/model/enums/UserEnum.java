/*
 * Declares two constants, each holding a name string identical to its constant name.
 */
package com.calvatro.user.model.enums;

public enum UserEnum {
    guide("guide"),
    memberLevel("memberLevel");
    private String name;

    UserEnum(String name){
        this.name = name;
    }
}
