/*
 * Carries a user id, an Integer type code and a list of entity ids as one request body. Every
 * field starts null, and the setters store values without checks, including the caller's list
 * reference, which is not copied.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class AuthEmployeeRightRequst implements IBaseModel<AuthEmployeeRightRequst> {
    private List<Long> entityIds;
    private Integer type;
    private Long userId;

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
