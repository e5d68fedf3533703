/*
 * Carries one store's terminal supplier fields together with paging for a supplier query, as a
 * mutable bean whose accessors store and return values unchanged. Paging uses primitive int, while
 * the other numeric fields are wrapper types that may be null.
 */
package com.calvatro.user.model.vo;

public class StoreTerminalSupplierRequestVo {
    private Long companyId;
    /**
     * currentPage and itemsPerPage are int, so a request that never sets them reads 0 for both,
     * not null, and nothing here replaces 0 with a default page or size.
     */
    private int currentPage;
    private Long id;
    /**
     * isAvailable and isDeleted are Integer, null until set, so a request can leave either filter
     * out.
     */
    private Integer isAvailable;
    private Integer isDeleted;
    private int itemsPerPage;
    private String outerStoreCode;
    private String remarks;
    private Long storeId;
    private String terminalSupplierCode;
    private String terminalSupplierName;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    /**
     * Any int is stored, including zero or a negative value.
     */
    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getOuterStoreCode() {
        return outerStoreCode;
    }

    public void setOuterStoreCode(String outerStoreCode) {
        this.outerStoreCode = outerStoreCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getTerminalSupplierCode() {
        return terminalSupplierCode;
    }

    public void setTerminalSupplierCode(String terminalSupplierCode) {
        this.terminalSupplierCode = terminalSupplierCode;
    }

    public String getTerminalSupplierName() {
        return terminalSupplierName;
    }

    public void setTerminalSupplierName(String terminalSupplierName) {
        this.terminalSupplierName = terminalSupplierName;
    }
}
