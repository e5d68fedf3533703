/*
 * Pairs a user id with a Boolean new-status flag; the field and accessors use userid in lower
 * case, so the bean property names are userid and isNewStatus.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserStatusIsNewOrOldResponse implements IBaseModel<UserStatusIsNewOrOldResponse> {
    private Long userid;
    private Boolean isNewStatus;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Boolean getIsNewStatus() {
        return isNewStatus;
    }

    public void setIsNewStatus(Boolean isNewStatus) {
        this.isNewStatus = isNewStatus;
    }
}
