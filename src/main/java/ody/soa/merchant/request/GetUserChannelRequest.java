/*
 * Request model carrying a single user id as a nullable Long, null until it is set.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class GetUserChannelRequest implements IBaseModel<GetUserChannelRequest> {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
