/*
 * Links a tenant user and account to one organization as a BaseVO subclass that adds only plain
 * accessors.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class TenantOrganizationUserVO extends BaseVO {
    /**
     * tenantId, userId and accountId are independent Longs, each null until set; none is derived
     * from another.
     */
    private Long tenantId;
    private Long userId;
    private Long accountId;
    /**
     * isAvailable is an Integer while isDirector is a String, so the two flags are set and
     * compared with different types.
     */
    private Integer isAvailable;
    private String isDirector;
    /**
     * The field and both accessors use the spelling orgnizationId, which is the bean property
     * name.
     */
    private Long orgnizationId;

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

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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
}
