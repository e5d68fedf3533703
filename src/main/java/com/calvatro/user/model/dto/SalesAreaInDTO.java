/*
 * Adds a company id to the paging state inherited from Pagination and has no other fields or
 * logic.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

public class SalesAreaInDTO extends Pagination {
    private Long companyId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

}
