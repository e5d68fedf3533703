/*
 * Paged input for merchant queries. It inherits the Pagination fields and adds a company id, a
 * list of merchant ids, a platform supplier id and a second list of merchant ids.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;
import java.util.List;

public class AuthMerchantInDTO extends Pagination {
    private Long companyId;
    /**
     * Stored by reference; no check for duplicates or nulls.
     */
    private List<Long> authMerchantIds;
    private Long platformSupplierId;
    /**
     * Kept separate from authMerchantIds, so one request can carry both lists at once.
     */
    private List<Long> removeMerchantList;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public Long getPlatformSupplierId() {
        return platformSupplierId;
    }

    public void setPlatformSupplierId(Long platformSupplierId) {
        this.platformSupplierId = platformSupplierId;
    }

    public List<Long> getRemoveMerchantList() {
        return removeMerchantList;
    }

    public void setRemoveMerchantList(List<Long> removeMerchantList) {
        this.removeMerchantList = removeMerchantList;
    }
}
