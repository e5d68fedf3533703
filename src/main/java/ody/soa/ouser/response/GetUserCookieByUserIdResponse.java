/*
 * Pairs a user id with an ut string, both plain nullable properties with getters and setters;
 * nothing links the two values.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GetUserCookieByUserIdResponse implements IBaseModel<GetUserCookieByUserIdResponse> {
    private Long userId;
    private String ut;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }
}
