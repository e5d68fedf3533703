/*
 * Paging query model with a broad set of optional filters on merchant and org fields. Every filter
 * is a nullable field with a plain getter and setter, so a caller sets only the ones it needs and
 * the rest stay null. The class itself does not combine, validate or default them. The paging
 * fields and their accessors come first; the filter fields are declared after them and are
 * followed by their own accessors.
 */
package ody.soa.merchant.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class QueryMerchantChannelListByConditionRequest implements IBaseModel<QueryMerchantChannelListByConditionRequest> {
    /**
     * currentPage and itemsPerPage are boxed, so a page that is never set stays null rather than
     * 0.
     */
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

    /**
     * A list of merchant ids, held alongside the single merchantId below; the class does not
     * reconcile the two if both are set.
     */
    private List<Long> merchantIds;

    private Long merchantId;

    private String orgCode;

    private String orgName;

    private String orgType;

    private String thirdOrgCode;

    private String merchantType;

    private String auditStatus;

    private String businessStatus;

    /**
     * The only Integer filter; the other scalar filters are Strings, status values included.
     */
    private Integer priceStrategy;

    /**
     * The creation-time bounds are kept as raw Strings; no date format is parsed or enforced here,
     * so the format is whatever the caller sends.
     */
    private String createTimeStart;

    private String createTimeEnd;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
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
}
