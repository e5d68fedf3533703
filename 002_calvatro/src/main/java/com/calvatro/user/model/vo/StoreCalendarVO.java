/*
 * Holds one store calendar entry as a mutable bean extending BaseVO. It carries an organisation id
 * or a list of them, week, time type, type, a cut time string, business state, delivery text and a
 * list of item records. Accessors store and return values unchanged and do no checks.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;

import java.util.List;

public class StoreCalendarVO extends BaseVO {
    private Long orgId;

    private Long week;

    private Long timeType;

    private Long type;

    /**
     * Kept as a raw String. No time format is parsed or validated here.
     */
    private String cutTime;

    private Long businessState;

    /**
     * Has no access modifier, so any class in the same package can read or replace this list
     * directly, not only through the getter and setter.
     */
    List<StoreCalendarItemsPO> storeCalendarItemsPOS;

    /**
     * Sits alongside the single orgId. Nothing here keeps the two consistent or prefers one, so
     * the reader decides which applies.
     */
    private List<Long> orgIdList;
    private String delivery;

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Long> getOrgIdList() {
        return orgIdList;
    }


    public void setOrgIdList(List<Long> orgIdList) {
        this.orgIdList = orgIdList;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getWeek() {
        return week;
    }

    public void setWeek(Long week) {
        this.week = week;
    }

    public Long getTimeType() {
        return timeType;
    }

    public void setTimeType(Long timeType) {
        this.timeType = timeType;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getCutTime() {
        return cutTime;
    }

    public void setCutTime(String cutTime) {
        this.cutTime = cutTime;
    }

    public Long getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Long businessState) {
        this.businessState = businessState;
    }

    public List<StoreCalendarItemsPO> getStoreCalendarItemsPOS() {
        return storeCalendarItemsPOS;
    }

    public void setStoreCalendarItemsPOS(List<StoreCalendarItemsPO> storeCalendarItemsPOS) {
        this.storeCalendarItemsPOS = storeCalendarItemsPOS;
    }
}
