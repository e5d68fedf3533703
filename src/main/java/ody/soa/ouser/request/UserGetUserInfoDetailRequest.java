/*
 * Request model identifying a user by id and by mobile. Either or both may be set, and unset
 * values read as null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserGetUserInfoDetailRequest implements IBaseModel<UserGetUserInfoDetailRequest> {
    private Long userId;
    private String mobile;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
