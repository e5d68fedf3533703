/*
 * Holds paging values and optional filters for a supplier list query with a total: supplier code
 * or codes, merchant code, id or ids, status, a creation time range and a supplier type. Every
 * field is independent and may be null, and the setters keep values exactly as passed.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class SupplierQuerySupplierListWithTotalRequest implements IBaseModel<SupplierQuerySupplierListWithTotalRequest> {

    /**
     * Paging values are boxed and unchecked, so null, zero or negative numbers are stored as
     * given.
     */
    private Integer currentPage;

    private Integer itemsPerPage;

    /**
     * A single code and a list of codes can both be set; nothing here chooses one over the other.
     */
    private String supplierCode;

    private List<String> supplierCodeList;

    private String merchantCode;

    private Long merchantId;

    /**
     * Held by reference, like supplierCodeList.
     */
    private List<Long> merchantIds;

    private Integer status;

    /**
     * The time bounds are Strings: no date format is parsed and no check ensures start comes
     * before end.
     */
    private String createTimeStart;

    private String createTimeEnd;

    private Integer supplierType;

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

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Integer getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(Integer supplierType) {
        this.supplierType = supplierType;
    }
}
