/*
 * Returns an ut string alongside the user id, username and mobile, as four plain properties with
 * getters and setters.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeRegisterLoginResponse implements IBaseModel<EmployeeRegisterLoginResponse> {
    /**
     * Held as an opaque string; this class neither generates nor checks it.
     */
    private String ut;
    private Long userId;
    private String username;
    private String mobile;

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
