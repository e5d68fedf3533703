/*
 * Query input made of a company id, a department id list and a mobile number, plus a page number
 * and a page size.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class GuideUserVO {
    private Long companyId;
    /**
     * currentPage and itemsPerPage are primitive ints, so an unset value reads as 0, not null.
     * This differs from the Integer paging fields in ImStoreWarehouseVO and MerchantCustomerInDTO.
     */
    private int currentPage;
    private List<Long> departmentIds;
    private int itemsPerPage;
    private String mobile;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
