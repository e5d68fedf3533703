package com.calvatro.user.model.vo;

import java.math.BigDecimal;
import java.util.Date;

public class MerchantOrgBaeInfoAddRequestVO {
    private Long accountingUnitId;
    private String auditStatus;
    private Date businessPeriodBegin;
    private Date businessPeriodEnd;
    private Long companyId;
    private String entryTermsId;
    private Long orgId;
    private String orgName;
    private Integer priceStrategy;
    private BigDecimal registeredDeposit;

    public Long getAccountingUnitId() {
        return accountingUnitId;
    }

    public void setAccountingUnitId(Long accountingUnitId) {
        this.accountingUnitId = accountingUnitId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Date getBusinessPeriodBegin() {
        return businessPeriodBegin;
    }

    public void setBusinessPeriodBegin(Date businessPeriodBegin) {
        this.businessPeriodBegin = businessPeriodBegin;
    }

    public Date getBusinessPeriodEnd() {
        return businessPeriodEnd;
    }

    public void setBusinessPeriodEnd(Date businessPeriodEnd) {
        this.businessPeriodEnd = businessPeriodEnd;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getEntryTermsId() {
        return entryTermsId;
    }

    public void setEntryTermsId(String entryTermsId) {
        this.entryTermsId = entryTermsId;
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

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public BigDecimal getRegisteredDeposit() {
        return registeredDeposit;
    }

    public void setRegisteredDeposit(BigDecimal registeredDeposit) {
        this.registeredDeposit = registeredDeposit;
    }
}
