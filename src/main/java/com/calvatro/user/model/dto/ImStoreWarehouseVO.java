/*
 * A request carrying a list of ids and a merchant id, plus a page number and a page size.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class ImStoreWarehouseVO {
    private List<Long> ids;
    private Long merchantId;
    /**
     * These Integer paging fields stay null until set. Unboxing them into int arithmetic while
     * null throws a NullPointerException, so a default has to be supplied first.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
