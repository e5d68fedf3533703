/*
 * Pairs a userId with an operaDepartmentId; both are nullable Long wrappers with plain accessors
 * and no checks.
 */
package com.calvatro.user.model.dto;

public class UserRoleVo {
    private Long operaDepartmentId;
    private Long userId;

    public Long getOperaDepartmentId() {
        return operaDepartmentId;
    }

    public void setOperaDepartmentId(Long operaDepartmentId) {
        this.operaDepartmentId = operaDepartmentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
