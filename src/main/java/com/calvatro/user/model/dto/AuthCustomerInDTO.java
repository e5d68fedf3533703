/*
 * Input pairing a company id with a list of customer ids, both null until set.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class AuthCustomerInDTO {
    /**
     * The list is stored and returned by reference, as given.
     */
    private List<Long> authCustomerIds;
    private Long companyId;

    public List<Long> getAuthCustomerIds() {
        return authCustomerIds;
    }

    public void setAuthCustomerIds(List<Long> authCustomerIds) {
        this.authCustomerIds = authCustomerIds;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
