/*
 * Carries a company, organization, merchant and business type, together with brand and category
 * lists and a page number and size. The paging fields are nullable Integers with no defaults.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class StoreBusinessDTO {
    /**
     * companyId, orgId and merchantId are separate ids, and none is derived from another.
     */
    private Long companyId;
    private String businessType;
    private Long orgId;
    /**
     * Brand and category lists are stored and returned by reference, and empty and null lists stay
     * distinct.
     */
    private List<BrandOutDTO> brandOutDTOS;
    private List<CategoryOutDTO> categoryList;
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long merchantId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public List<BrandOutDTO> getBrandOutDTOS() {
        return brandOutDTOS;
    }

    public void setBrandOutDTOS(List<BrandOutDTO> brandOutDTOS) {
        this.brandOutDTOS = brandOutDTOS;
    }

    public List<CategoryOutDTO> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryOutDTO> categoryList) {
        this.categoryList = categoryList;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
