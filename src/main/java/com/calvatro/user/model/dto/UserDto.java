/*
 * Extends the User persistent class with three request-only fields, email2, positionId and
 * smsCode, so one object carries both the stored user fields and these extra values.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.User;

public class UserDto extends User {
    private String email2;
    private Long positionId;
    private String smsCode;

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
