/*
 * Carries a mobile and a username together. Nothing here requires both, so either may be left
 * null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeCheckUserRequest implements IBaseModel<EmployeeCheckUserRequest> {
    private String mobile;
    private String username;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
