/*
 * Carries a company id and a page size, both boxed, so either reads null when the caller leaves it
 * unset.
 */
package com.calvatro.user.model.dto;

public class BirthUserInDTO {
    private Long companyId;
    private Integer pageSize;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
