/*
 * Five Long counters, each starting at 0L, with accessors and a toString. Because of these
 * initializers, a counter that no code sets reads as zero instead of null.
 */
package com.calvatro.ouser.center.model.dto.result;

import java.io.Serializable;

public class MemberStatisticDTO implements Serializable {

    /**
     * Only the initial value is guaranteed non-null. A setter given null replaces the zero, and
     * callers unboxing the getter's result would then get a NullPointerException.
     */
    private Long allReg = 0L;

    private Long oneMonthReg  = 0L;

    private Long threeMonthReg  = 0L;

    private Long halfYearReg  = 0L;

    private Long oneYearReg  = 0L;

    public Long getAllReg() {
        return allReg;
    }

    public void setAllReg(Long allReg) {
        this.allReg = allReg;
    }

    public Long getOneMonthReg() {
        return oneMonthReg;
    }

    public void setOneMonthReg(Long oneMonthReg) {
        this.oneMonthReg = oneMonthReg;
    }

    public Long getThreeMonthReg() {
        return threeMonthReg;
    }

    public void setThreeMonthReg(Long threeMonthReg) {
        this.threeMonthReg = threeMonthReg;
    }

    public Long getHalfYearReg() {
        return halfYearReg;
    }

    public void setHalfYearReg(Long halfYearReg) {
        this.halfYearReg = halfYearReg;
    }

    public Long getOneYearReg() {
        return oneYearReg;
    }

    public void setOneYearReg(Long oneYearReg) {
        this.oneYearReg = oneYearReg;
    }

    /**
     * Fields print in declaration order. A fresh instance prints MemberStatisticDTO{allReg=0,
     * oneMonthReg=0, threeMonthReg=0, halfYearReg=0, oneYearReg=0}.
     */
    @Override
    public String toString() {
        return "MemberStatisticDTO{" +
                "allReg=" + allReg +
                ", oneMonthReg=" + oneMonthReg +
                ", threeMonthReg=" + threeMonthReg +
                ", halfYearReg=" + halfYearReg +
                ", oneYearReg=" + oneYearReg +
                '}';
    }
}
