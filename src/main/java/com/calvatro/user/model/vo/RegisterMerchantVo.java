/*
 * Query filter for merchants that inherits paging from Pagination and adds about twenty optional
 * criteria: ids, status strings, a creation-time window, organisation and department links, type
 * and price strategy. Every field starts null, and the accessors store and return values
 * unchanged, so an unset criterion is simply null. Nothing here checks that the criteria fit
 * together, for example that the time window's start comes before its end.
 */
package com.calvatro.user.model.vo;

import com.calvatro.page.Pagination;
import java.util.List;

public class RegisterMerchantVo extends Pagination {
    /**
     * merchantIds and merchantId are separate fields, and both may be set at once, since this
     * class does not pick one or merge them.
     */
    private List<Long> merchantIds;
    private Integer platformId;
    /**
     * auditStatus and businessStatus are Strings here, while other objects in this package hold
     * status as Integer, so values must be converted when copied between them.
     */
    private String auditStatus;
    private String businessStatus;
    private Long companyId;
    /**
     * The time window bounds are plain Strings, not dates, so they are neither parsed nor compared
     * here.
     */
    private String createTimeEnd;
    private String createTimeStart;
    /**
     * A department id held with no check against companyId or orgId.
     */
    private Long departmentId;
    private Long id;
    private Long merchantId;
    private String merchantType;
    private String orgCode;
    private Long orgId;
    private String orgName;
    private String orgType;
    /**
     * Integer with no allowed range defined in this class.
     */
    private Integer priceStrategy;
    /**
     * A separate String code, kept apart from orgCode.
     */
    private String thirdOrgCode;
    /**
     * A user id carried as one more optional filter, null when unset.
     */
    private Long userId;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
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

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
