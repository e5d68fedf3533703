/*
 * Holds the two optional filters of a tenant organization query, an account id and a parent code,
 * each null until its setter is called.
 */
package com.calvatro.user.model.vo;

public class TenantOrganizationQueryVO {
    private Long accountId;
    private String parentCode;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
