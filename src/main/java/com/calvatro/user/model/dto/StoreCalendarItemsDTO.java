/*
 * Holds a begin date and end date as plain strings. There is no parsing or ordering check, so an
 * end before the begin is stored unchanged.
 */
package com.calvatro.user.model.dto;

public class StoreCalendarItemsDTO {
    private String beginDate;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
