/*
 * Pairs an operation-log object label with the module it belongs to; for SUPPLIERINFO the module
 * is an English identifier rather than a Chinese label.
 */
package com.calvatro.user.model.enums.oplog;

public enum OpLogEnum {
    POSITION("岗位","岗位管理"),
    ORGANIZATION("部门","部门管理"),
    EMPLOYEE("员工","员工管理"),
    ROLE("角色","角色管理"),
    SYSSETTING("系统设置","系统设置"),
    SUPPLIERINFO("供应商","supplierInfo");
    private String opObj;
    private String model;

    OpLogEnum(String opObj, String model){
        this.opObj = opObj;
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public String getOpObj() {
        return opObj;
    }
}
