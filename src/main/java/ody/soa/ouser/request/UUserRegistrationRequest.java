/*
 * Request model holding a list of user ids. The setter keeps the caller's list reference, so later
 * edits to that list show through the getter.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UUserRegistrationRequest implements IBaseModel<UUserRegistrationRequest> {
    private List<Long> userIds;

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
