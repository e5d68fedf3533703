/*
 * Groups a list of UserAccountFlowVO entries under a year and month, both strings, with a
 * BigDecimal total for the group.
 */
package com.calvatro.user.model.vo;

import java.math.BigDecimal;
import java.util.List;

public class UserAccountFlowGroupVO {
    private List<UserAccountFlowVO> flow;
    private String month;
    /**
     * total is set separately from flow; nothing here sums the list, so the caller must keep the
     * two consistent.
     */
    private BigDecimal total;
    private String year;

    public List<UserAccountFlowVO> getFlow() {
        return flow;
    }

    public void setFlow(List<UserAccountFlowVO> flow) {
        this.flow = flow;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
