/*
 * A paging request model with a list of Long department ids plus a boxed Integer page number and
 * page size. All three start null. The list is stored by reference, and the page values pass
 * through unchecked, so zero or negative numbers are kept.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QureyMerchantsByDepartmentIdRequest implements IBaseModel<QureyMerchantsByDepartmentIdRequest> {
    private Integer currentPage;
    private List<Long> departmentIds;
    private Integer itemsPerPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
