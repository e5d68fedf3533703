/*
 * Holds a companyId and userId pair as nullable Long values, naming one user within one company as
 * input.
 */
package com.calvatro.user.model.dto.input;

public class UUserIdentityInDTO {
    private Long companyId;
    private Long userId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
