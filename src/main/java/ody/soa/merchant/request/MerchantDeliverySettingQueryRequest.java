/*
 * Paging query model with a current page, a page size and an org id, all nullable boxed numbers.
 * Nothing here fixes whether pages start at 0 or 1, and nothing bounds the page size.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingQueryRequest implements IBaseModel<MerchantDeliverySettingQueryRequest> {
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long orgId;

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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
