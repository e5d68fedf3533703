/*
 * Pairs a user id with a boxed isExpired flag.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GetEmployeeByUtResponse implements IBaseModel<GetEmployeeByUtResponse> {
    private Long userId;
    /**
     * Can be null as well as true or false; unboxing null throws NullPointerException.
     */
    private Boolean isExpired;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Boolean getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }
}
