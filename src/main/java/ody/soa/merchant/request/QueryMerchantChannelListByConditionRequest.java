package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class QueryMerchantChannelListByConditionRequest implements IBaseModel<QueryMerchantChannelListByConditionRequest> {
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
}
