/*
 * Returns the ut string together with the user id, filled by the two-argument constructor or by
 * the setters; the no-argument constructor lets reflective bean creation build an empty instance.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UsernameLoginResponse implements IBaseModel<UsernameLoginResponse> {
    private String ut;
    private Long userId;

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

    public UsernameLoginResponse() {
    }

    public UsernameLoginResponse(String ut, Long userId) {
        this.ut = ut;
        this.userId = userId;
    }
}
