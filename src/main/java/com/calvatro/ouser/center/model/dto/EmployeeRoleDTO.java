/*
 * Pairs one user id with one role id, both nullable Long values.
 */
package com.calvatro.ouser.center.model.dto;

public class EmployeeRoleDTO {
    private Long roleId;
    private Long userId;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
