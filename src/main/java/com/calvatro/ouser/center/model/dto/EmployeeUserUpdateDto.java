/*
 * Carries a single nullable user id and nothing else.
 */
package com.calvatro.ouser.center.model.dto;

public class EmployeeUserUpdateDto {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
