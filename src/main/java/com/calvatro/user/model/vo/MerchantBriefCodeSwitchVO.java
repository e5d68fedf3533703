/*
 * Combines a merchant organisation's brief code switch record with query filters. It extends
 * Pagination, so one object carries that base class's state beside these fields. No method here
 * parses, validates or relates the fields to each other.
 */
package com.calvatro.user.model.vo;

import com.calvatro.page.Pagination;
import java.util.Date;

public class MerchantBriefCodeSwitchVO extends Pagination {
    private String orgCode;
    private String orgName;
    /**
     * This is a Date, unlike the updateTimeStart and updateTimeEnd bounds below, which stay raw
     * strings. Their format is whatever callers agree on, because nothing here converts them.
     */
    private Date updateTime;
    /**
     * Integer rather than boolean, so null means no switch value was supplied.
     */
    private Integer briefCodeSwitch;
    private Long orgId;
    private String updateTimeEnd;
    private String updateTimeStart;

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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getBriefCodeSwitch() {
        return briefCodeSwitch;
    }

    public void setBriefCodeSwitch(Integer briefCodeSwitch) {
        this.briefCodeSwitch = briefCodeSwitch;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeEnd(String updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    public String getUpdateTimeStart() {
        return updateTimeStart;
    }

    public void setUpdateTimeStart(String updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }
}
