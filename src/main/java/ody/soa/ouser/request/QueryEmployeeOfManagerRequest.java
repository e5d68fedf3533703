/*
 * A request model with a free-form String condition and a nullable Long user id. Both default to
 * null and are set without checks.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class QueryEmployeeOfManagerRequest implements IBaseModel<QueryEmployeeOfManagerRequest> {
    private String condition;
    private Long userId;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
