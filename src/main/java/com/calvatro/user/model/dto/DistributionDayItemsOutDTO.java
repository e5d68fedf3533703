/*
 * Holds a begin and an end date as Strings. No format is applied or checked here, and nothing
 * enforces that the begin comes before the end.
 */
package com.calvatro.user.model.dto;

public class DistributionDayItemsOutDTO {
    private String beginDateStr;
    private String endDateStr;

    public String getBeginDateStr() {
        return beginDateStr;
    }

    public void setBeginDateStr(String beginDateStr) {
        this.beginDateStr = beginDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }
}
