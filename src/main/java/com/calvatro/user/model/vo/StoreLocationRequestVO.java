/*
 * Lookup request that filters by location name and by one store id or a list of store ids. It also
 * carries its own page number and page size.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class StoreLocationRequestVO {
    private String locationName;
    /**
     * Paging is held in two Integer fields here rather than inherited from Pagination as
     * OrgChannelAuditConfigQueryVO does. Both are null until set, and no default or range is
     * applied.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    /**
     * storeId and storeIds are separate, and both may be set at once without this class picking
     * one.
     */
    private Long storeId;
    private List<Long> storeIds;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
