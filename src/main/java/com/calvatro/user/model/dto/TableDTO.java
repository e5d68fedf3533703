/*
 * Holds a previous and a new integer status side by side, so one object can carry a change from
 * oldStatus to status.
 */
package com.calvatro.user.model.dto;

public class TableDTO {
    private Integer oldStatus;
    private Integer status;

    public Integer getOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(Integer oldStatus) {
        this.oldStatus = oldStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
