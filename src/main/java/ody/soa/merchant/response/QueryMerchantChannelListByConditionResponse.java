/*
 * Represents one merchant channel entry returned when channels are listed by condition. It
 * combines record, organisation, merchant and company ids with organisation codes, type and status
 * strings, and a price strategy. Every field is private with a plain getter and setter, so the
 * object is a mutable carrier with no validation or derived values.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class QueryMerchantChannelListByConditionResponse implements IBaseModel<QueryMerchantChannelListByConditionResponse> {

    /**
     * id, orgId, merchantId and companyId are separate Long identifiers; none is computed from
     * another, and each is null until set.
     */
    private Long id;

    private Long orgId;

    private Long merchantId;

    private Long companyId;

    private String orgCode;

    private String orgName;

    private String orgType;

    private String thirdOrgCode;

    private String merchantType;

    /**
     * auditStatus and businessStatus are free Strings, and any value, including null, is kept
     * unchanged.
     */
    private String auditStatus;

    private String businessStatus;

    /**
     * An Integer code with no range enforced here; its meaning is defined outside this class.
     */
    private Integer priceStrategy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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
}
