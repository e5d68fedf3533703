/*
 * Carries a store calendar update request: organisation id, business state, time type, delivery
 * text, an init marker and a list of per-day StoreCalendarVO entries. Jackson ignores unknown JSON
 * properties when reading it, so extra input fields do not fail the read.
 */
package com.calvatro.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreCalendarRequestVO {
    /**
     * An Integer here while StoreCalendarVO holds businessState as a Long, so copying between them
     * needs an explicit conversion.
     */
    private Integer businessState;

    private Long orgId;

    private Long timeType;

    /**
     * Stored and returned by reference, and null when absent. Callers iterating it must handle
     * null before looping.
     */
    private List<StoreCalendarVO> businessDays;

    private Integer isInitData;

    private String delivery;

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public Integer getIsInitData() {
        return isInitData;
    }

    public void setIsInitData(Integer isInitData) {
        this.isInitData = isInitData;
    }

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getTimeType() {
        return timeType;
    }

    public void setTimeType(Long timeType) {
        this.timeType = timeType;
    }

    public List<StoreCalendarVO> getBusinessDays() {
        return businessDays;
    }

    public void setBusinessDays(List<StoreCalendarVO> businessDays) {
        this.businessDays = businessDays;
    }
}
