/*
 * Holds request-side filters on stores: a channel code, a list of merchant ids, companyId,
 * csTekGroupId, a single storeId or a list of storeIds, storeStatus and two paging values. Fields
 * are set and read only through plain accessors, and nothing here checks or combines them.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class StoreOrgInfoInDTO {
    private String channelCode;
    private List<Long> merchantIds;
    private Long companyId;
    private String csTekGroupId;
    /**
     * currentPage and itemsPerPage are primitive ints, so unlike the boxed filters they cannot be
     * null and are 0 when never set; a reader cannot tell a value that was not given from an
     * explicit 0.
     */
    private int currentPage;
    private int itemsPerPage;
    private Long storeId;
    private List<Long> storeIds;
    /**
     * storeStatus is an Integer here, while StoreOrgInfoOutDTO holds storeStatus as a String, so
     * the value changes type when it moves between the two.
     */
    private Integer storeStatus;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Returns the list reference as stored, without a copy; a null list and an empty list are each
     * kept as given.
     */
    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCsTekGroupId() {
        return csTekGroupId;
    }

    public void setCsTekGroupId(String csTekGroupId) {
        this.csTekGroupId = csTekGroupId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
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

    public Integer getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Integer storeStatus) {
        this.storeStatus = storeStatus;
    }
}
