/*
 * Holds a company id and a list of ids. The list getter returns the stored list itself, so edits
 * made to that list show up here.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class OrgInfoDTO {
    private Long companyId;
    private List<Long> ids;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
