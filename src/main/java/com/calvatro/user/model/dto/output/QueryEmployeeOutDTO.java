/*
 * Carries one employee row in a query result together with merchant, store and table names and
 * ids, plus the companyId, userId and mobile of the employee, a queryEmployeeType string and the
 * currentPage and itemsPerPage of the query.
 */
package com.calvatro.user.model.dto.output;

public class QueryEmployeeOutDTO {
    private Long merchantId;
    private String merchantName;
    private String storeName;
    /**
     * tableNo is a String, not a number, so it is compared and sorted as text.
     */
    private String tableName;
    private String tableNo;
    private Long companyId;
    /**
     * currentPage and itemsPerPage are primitive ints, so they read 0 when never set, unlike the
     * nullable Long ids beside them; a reader cannot tell an unset page from page 0.
     */
    private int currentPage;
    private int itemsPerPage;
    private String mobile;
    /**
     * queryEmployeeType is a plain String rather than an enum, so any text is accepted and
     * comparisons must match it exactly.
     */
    private String queryEmployeeType;
    private Long storeId;
    private Long userId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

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

    public String getQueryEmployeeType() {
        return queryEmployeeType;
    }

    public void setQueryEmployeeType(String queryEmployeeType) {
        this.queryEmployeeType = queryEmployeeType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
