/*
 * Carries a department id and a free-form status String; no allowed status values are checked
 * here, and both read null until set.
 */
package com.calvatro.user.model.dto;

public class ChannelInfoInDTO {
    private Long departmentId;
    private String status;

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
