/*
 * Maps each account status constant to the Integer code stored for it; NORMAL is code 1.
 */
package com.calvatro.user.model.enums;

/**
 * 账户状态
 */
public enum AccountStatusEnum {

    /** 正常 */
    NORMAL(1);

    private final Integer status;

    AccountStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
