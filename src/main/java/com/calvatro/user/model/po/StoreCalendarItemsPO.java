/*
 * Mutable time range item under a store calendar that holds the range both as two Strings and as a
 * timer array, with plain accessors over BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;

public class StoreCalendarItemsPO extends BasePO {

    private Long storeCalendarId;
    /**
     * beginDate and endDate are Strings, so no parsing or ordering check is done.
     */
    private String beginDate;
    private String endDate;
    /** The business hours as sent by the page: [beginDate, endDate]. */
    @Transient
    private String[] timer;


    public Long getStoreCalendarId() {
        return storeCalendarId;
    }

    public void setStoreCalendarId(Long storeCalendarId) {
        this.storeCalendarId = storeCalendarId;
    }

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

    public String[] getTimer() {
        return timer;
    }

    /**
     * Setting timer does not update beginDate or endDate, and setting those does not update timer,
     * so each keeps whatever its own setter left.
     */
    public void setTimer(String[] timer) {
        this.timer = timer;
    }
}
