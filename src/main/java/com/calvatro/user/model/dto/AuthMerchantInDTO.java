package com.calvatro.user.model.dto;

import java.util.List;

public class AuthMerchantInDTO {
    private Long companyId;
    private List<Long> authMerchantIds;
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long platformSupplierId;
    private List<Long> removeMerchantList;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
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

    public Long getPlatformSupplierId() {
        return platformSupplierId;
    }

    public void setPlatformSupplierId(Long platformSupplierId) {
        this.platformSupplierId = platformSupplierId;
    }

    public List<Long> getRemoveMerchantList() {
        return removeMerchantList;
    }

    public void setRemoveMerchantList(List<Long> removeMerchantList) {
        this.removeMerchantList = removeMerchantList;
    }
}
