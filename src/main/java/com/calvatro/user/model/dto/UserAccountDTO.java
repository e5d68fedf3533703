/*
 * Carries a query over user accounts: filters by company, entity type and ids, mobile, type and
 * subType, plus page and limit, from which getStartItem derives the row offset.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class UserAccountDTO {
    private Long companyId;
    private List<Long> entityIdList;
    private Integer entityType;
    /**
     * limit and page are primitive ints, so when never set they read as 0 rather than null.
     */
    private int limit;
    private String mobile;
    private int page;
    private Integer subType;
    private Integer type;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getEntityIdList() {
        return entityIdList;
    }

    public void setEntityIdList(List<Long> entityIdList) {
        this.entityIdList = entityIdList;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Turns the 1-based page into a zero-based offset: page 3 with limit 20 gives (3-1)*20 = 40,
     * while page 0 or 1, or any negative page, is clamped to 0 and yields offset 0.
     */
    public int getStartItem() {
        return Math.max(page - 1, 0) * limit;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
