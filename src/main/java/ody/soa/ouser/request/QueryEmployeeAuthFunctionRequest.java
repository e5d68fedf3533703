/*
 * A request model pairing a boxed Integer platform id with a nullable Long user id. Both start
 * null and are set independently, with no range check.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthFunctionRequest implements IBaseModel<QueryEmployeeAuthFunctionRequest> {
    private Integer platformId;
    private Long userId;

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
