/*
 * Gives each logged user action an int type and a label; the static getName(int) turns a stored
 * type back into its label.
 */
package com.calvatro.user.model.enums;

/**
 * 用户行为日志类型
 */
public enum UserActionLogEnum {

    register(1, "注册"),
    completeUser(2, "完善用户信息"),
    changePassword(3, "修改密码");

    private int type;

    private String name;

    UserActionLogEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据类型取名称，未知类型返回null
     */
    public static String getName(int type) {
        // Scans values() in order; getName(3) returns 修改密码, and any type outside 1 to 3 returns
        // null.
        for (UserActionLogEnum e : values()) {
            if (e.type == type) {
                return e.name;
            }
        }
        return null;
    }
}
