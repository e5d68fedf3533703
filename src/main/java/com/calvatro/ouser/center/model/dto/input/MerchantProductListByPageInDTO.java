/*
 * Paged request bean that lists item ids with a data type and carries its own currentPage and
 * itemsPerPage fields instead of extending a Pagination base class.
 */
package com.calvatro.ouser.center.model.dto.input;

import java.util.List;

public class MerchantProductListByPageInDTO {
    private Integer currentPage;
    private Integer dataType;
    /**
     * Stored by reference without copying. An empty or null list is accepted as is, so the code
     * that reads it decides what either one means.
     */
    private List<Long> itemIds;
    private Integer itemsPerPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
