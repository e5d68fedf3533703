/*
 * Record holding a rule as a single String together with a company id and an Integer mode. The
 * class does not parse or validate the rule text.
 */
package com.calvatro.ouser.center.model.po;

public class RuleInfoPO {
    private Long companyId;
    private Integer mode;
    private String rule;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
