/*
 * A request carrying one user id, which is nullable and unchecked.
 */
package com.calvatro.user.model.dto;

public class NormalInviteDTO {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
