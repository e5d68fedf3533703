/*
 * Pairs an account id with a string named ut; both are plain fields with getters, setters and no
 * checks.
 */
package com.calvatro.ouser.center.model.vo;

public class EmployeeLoginVo {
    private Long accountId;
    private String ut;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }
}
