/*
 * Carries an entityId, an Integer entityType and a userId for adding a favorite; all three are
 * boxed, null until set, and unchecked.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteAddRequest implements IBaseModel<UFavoriteAddRequest> {
    private Long entityId;
    /**
     * Any int may be stored; the class defines no list of allowed entity types.
     */
    private Integer entityType;
    private Long userId;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
