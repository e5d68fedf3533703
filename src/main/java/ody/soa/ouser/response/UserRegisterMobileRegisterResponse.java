/*
 * Holds an id, a mobile number and a username; all three are stored as passed with no format
 * checks, and each reads null until its setter is called.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserRegisterMobileRegisterResponse implements IBaseModel<UserRegisterMobileRegisterResponse> {
    private Long id;
    private String mobile;
    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
