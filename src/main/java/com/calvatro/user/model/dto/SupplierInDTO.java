/*
 * Holds request-side supplier query filters: a creation-time range given as two strings, paging
 * values, a merchant id, a list of merchant ids and a merchant code, status, supplier type, and
 * one supplier code or a list of them. Every field is a boxed or reference type, so any filter
 * left unset reads back as null.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class SupplierInDTO {
    /**
     * createTimeStart and createTimeEnd are Strings with no parsing or ordering check here, so a
     * start later than the end is stored as given.
     */
    private String createTimeEnd;
    private String createTimeStart;
    /**
     * Unlike StoreOrgInfoInDTO, currentPage and itemsPerPage are boxed Integers here. A missing
     * value therefore shows as null rather than 0 and must be checked before arithmetic such as
     * (currentPage - 1) * itemsPerPage, which for page 3 at 20 per page gives 40.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private String merchantCode;
    /**
     * merchantId and merchantIds are independent, and nothing here merges the single id into the
     * list.
     */
    private Long merchantId;
    private List<Long> merchantIds;
    private Integer status;
    /**
     * supplierCode and supplierCodeList are likewise independent; the list may hold duplicates and
     * is stored by reference.
     */
    private String supplierCode;
    private List<String> supplierCodeList;
    private Integer supplierType;

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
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

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public List<String> getSupplierCodeList() {
        return supplierCodeList;
    }

    public void setSupplierCodeList(List<String> supplierCodeList) {
        this.supplierCodeList = supplierCodeList;
    }

    public Integer getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(Integer supplierType) {
        this.supplierType = supplierType;
    }
}
