/*
 * Pairs one user id with a list of department ids. The list is stored and returned by reference,
 * and both fields read null until set.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class AuthUserAuthStoreDTO {
    private List<Long> departmentIds;
    private Long userId;

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
