/*
 * A request model holding only a page number and a page size, both as boxed Integers. Both default
 * to null, and the setters accept any value, including zero or negative numbers.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantQuerySalesAreaPageRequest implements IBaseModel<MerchantQuerySalesAreaPageRequest> {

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
