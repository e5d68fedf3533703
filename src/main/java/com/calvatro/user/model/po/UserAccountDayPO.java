/*
 * Mutable bean holding a Date together with separate year, month and day Integers, on top of
 * BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UserAccountDayPO extends BasePO {
    /**
     * date and the year, month and day fields are set independently; nothing here keeps them in
     * agreement or fixes whether month counts from 0 or from 1.
     */
    private Date date;
    private Integer day;
    private Integer month;
    private Integer year;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
