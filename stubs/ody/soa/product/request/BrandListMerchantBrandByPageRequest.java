package ody.soa.product.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.BrandListMerchantBrandByPageResponse;
import ody.soa.util.IBaseModel;
import ody.soa.util.PageResponse;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class BrandListMerchantBrandByPageRequest implements SoaSdkRequest<Object, PageResponse<BrandListMerchantBrandByPageResponse>>, IBaseModel<BrandListMerchantBrandByPageRequest> {
    private Integer currentPage;
    private Integer itemsPerPage;
    private List<Long> merchantIds;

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

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    @Override
    public String getClientMethod() {
        return "listMerchantBrandByPage";
    }
}
