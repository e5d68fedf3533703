/*
 * Pairs a user id with a password string in one request. Neither field is checked, so null or
 * empty values pass through as set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeAdminPasswordRequest implements IBaseModel<EmployeeAdminPasswordRequest> {
    private String password;
    private Long userId;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
