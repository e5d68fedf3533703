/*
 * Query input that combines paging, a company id, an org type code, merchant filters given both as
 * an id list and as a code list, a customer type list, and a nested CustomerInDTO.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class MerchantCustomerInDTO {
    private Long companyId;
    /**
     * Nullable Integer paging, so a default is needed before these values are unboxed.
     */
    private Integer currentPage;
    /**
     * The nested CustomerInDTO is held by reference, not copied, and may be null.
     */
    private CustomerInDTO customerInDTO;
    private List<String> customerTypeList;
    private Integer itemsPerPage;
    /**
     * merchantCodes and merchantIds are independent lists. This class neither requires one of them
     * nor merges them, and both getters return the stored lists.
     */
    private List<String> merchantCodes;
    private List<Long> merchantIds;
    /**
     * An Integer code that this class does not interpret.
     */
    private Integer orgType;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public CustomerInDTO getCustomerInDTO() {
        return customerInDTO;
    }

    public void setCustomerInDTO(CustomerInDTO customerInDTO) {
        this.customerInDTO = customerInDTO;
    }

    public List<String> getCustomerTypeList() {
        return customerTypeList;
    }

    public void setCustomerTypeList(List<String> customerTypeList) {
        this.customerTypeList = customerTypeList;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<String> getMerchantCodes() {
        return merchantCodes;
    }

    public void setMerchantCodes(List<String> merchantCodes) {
        this.merchantCodes = merchantCodes;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }
}
