package ody.soa.product.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.BriefCodeListResponse;
import ody.soa.util.IBaseModel;
import ody.soa.util.PageResponse;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class BriefCodeQueryRequest implements SoaSdkRequest<Object, PageResponse<BriefCodeListResponse>>, IBaseModel<BriefCodeQueryRequest> {
    private List<String> briefCodeListIn;
    private List<String> briefCodeListNotIn;
    private Integer currentPage;
    private Integer itemsPerPage;

    public List<String> getBriefCodeListIn() {
        return briefCodeListIn;
    }

    public void setBriefCodeListIn(List<String> briefCodeListIn) {
        this.briefCodeListIn = briefCodeListIn;
    }

    public List<String> getBriefCodeListNotIn() {
        return briefCodeListNotIn;
    }

    public void setBriefCodeListNotIn(List<String> briefCodeListNotIn) {
        this.briefCodeListNotIn = briefCodeListNotIn;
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

    @Override
    public String getClientMethod() {
        return "queryBriefCode";
    }
}
