/*
 * Carries only a user id, a boxed Long that stays null until set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserMemberInfoUpdateResponse implements IBaseModel<UserMemberInfoUpdateResponse> {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
