/*
 * Links a user and an account to a tenant organization within a tenant, on top of BasePO, with a
 * director marker.
 */
package com.calvatro.tenant.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class TenantOrgnizationUser extends BasePO {
    private Long accountId;
    /**
     * A String, not a Boolean or Integer like the flags in other classes, so this class accepts
     * any text here.
     */
    private String isDirector;
    private Long orgnizationId;
    /**
     * tenantId is held here as well as on the organization; nothing checks that the two match.
     */
    private Long tenantId;
    private Long userId;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getIsDirector() {
        return isDirector;
    }

    public void setIsDirector(String isDirector) {
        this.isDirector = isDirector;
    }

    public Long getOrgnizationId() {
        return orgnizationId;
    }

    public void setOrgnizationId(Long orgnizationId) {
        this.orgnizationId = orgnizationId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
