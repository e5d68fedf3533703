/*
 * Combines paging values with store filters: currentPage and itemsPerPage, a storeId, storeIds and
 * merchantIds lists, a channelCode and a storeStatus. The fields are split around the paging
 * accessors, but declaration order has no effect on the object. None of the setters checks ranges
 * or relations between fields.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgSimplePageRequest implements IBaseModel<StoreQueryStoreOrgSimplePageRequest> {
    /**
     * Boxed and unchecked: null, zero or negative page numbers are stored as given.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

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

    private Long storeId;

    /**
     * Both id lists are kept by reference and may be set alongside the single storeId.
     */
    private List<Long> storeIds;

    private List<Long> merchantIds;

    private String channelCode;

    private Integer storeStatus;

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

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Integer storeStatus) {
        this.storeStatus = storeStatus;
    }
}
