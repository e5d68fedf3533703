/*
 * Pairs a companyId with an accounting unitCode as a plain bean; neither value is checked.
 */
package com.calvatro.user.model.vo;

public class AccountingUnitInfoVO {
    private Long companyId;
    private String unitCode;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
}
