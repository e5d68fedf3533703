/*
 * Query holder for organisation lookups that extends Pagination. It adds filters by single id and
 * by id lists, codes, name, type, company, merchant, a platform-supplier value and two time
 * ranges. Fields are independent: setting one never clears or derives another, and every field
 * reads null until set.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;
import java.util.Date;
import java.util.List;

public class DistributionOrgInfoQueryDTO extends Pagination {
    /**
     * orgId and orgIds, like merchantId and merchantIds, sit side by side, and nothing here
     * decides which applies if both are set.
     */
    private Long orgId;
    /**
     * searchTimeStart and searchTimeEnd are Dates, while createTimeStart and createTimeEnd are
     * Strings, so the two ranges take values in different forms. The Dates are shared by
     * reference.
     */
    private Date searchTimeEnd;
    private Date searchTimeStart;
    private List<String> orgCodes;
    private String orgName;
    private String parentOrgCodes;
    private Long companyId;
    /**
     * These are plain Strings, and no date format is parsed or checked here.
     */
    private String createTimeEnd;
    private String createTimeStart;
    /**
     * isPlatformSupplier is an Integer, not a boolean, so it can be null as well as any number;
     * which numbers are meaningful is not fixed here.
     */
    private Integer isPlatformSupplier;
    private Long merchantId;
    private List<Long> merchantIds;
    private List<Long> orgIds;
    /**
     * Org type appears both as a single String and as orgTypeList of Integers, so one type and a
     * list of types use different value types.
     */
    private String orgType;
    private List<Integer> orgTypeList;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Date getSearchTimeEnd() {
        return searchTimeEnd;
    }

    public void setSearchTimeEnd(Date searchTimeEnd) {
        this.searchTimeEnd = searchTimeEnd;
    }

    public Date getSearchTimeStart() {
        return searchTimeStart;
    }

    public void setSearchTimeStart(Date searchTimeStart) {
        this.searchTimeStart = searchTimeStart;
    }

    public List<String> getOrgCodes() {
        return orgCodes;
    }

    public void setOrgCodes(List<String> orgCodes) {
        this.orgCodes = orgCodes;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParentOrgCodes() {
        return parentOrgCodes;
    }

    public void setParentOrgCodes(String parentOrgCodes) {
        this.parentOrgCodes = parentOrgCodes;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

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

    public Integer getIsPlatformSupplier() {
        return isPlatformSupplier;
    }

    public void setIsPlatformSupplier(Integer isPlatformSupplier) {
        this.isPlatformSupplier = isPlatformSupplier;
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

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public List<Integer> getOrgTypeList() {
        return orgTypeList;
    }

    public void setOrgTypeList(List<Integer> orgTypeList) {
        this.orgTypeList = orgTypeList;
    }
}
