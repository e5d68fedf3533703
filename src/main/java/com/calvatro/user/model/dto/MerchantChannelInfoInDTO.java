/*
 * A request carrying a single company id, which is nullable and unchecked.
 */
package com.calvatro.user.model.dto;

public class MerchantChannelInfoInDTO {
    private Long companyId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
