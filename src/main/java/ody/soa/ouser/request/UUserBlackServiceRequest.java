/*
 * Request model carrying a single user id, which the setter stores as given with no checks.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UUserBlackServiceRequest implements IBaseModel<UUserBlackServiceRequest> {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
