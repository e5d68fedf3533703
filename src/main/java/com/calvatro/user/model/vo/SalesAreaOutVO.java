/*
 * Output view of a sales area: its code, name and id, plus company, merchant and organisation
 * links, each behind a plain getter and setter. Nothing checks that the ids agree.
 */
package com.calvatro.user.model.vo;

public class SalesAreaOutVO {
    private String areaCode;
    private String areaName;
    private Long companyId;
    private Long id;
    /**
     * A merchant id that SalesAreaAddVO does not have, so it is filled in separately from the save
     * input.
     */
    private Long merchantId;
    private String orgCode;
    private Long orgId;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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
}
