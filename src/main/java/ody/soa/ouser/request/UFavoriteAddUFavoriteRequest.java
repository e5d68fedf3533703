/*
 * Carries entityId, type and userId for adding a favorite; it matches UFavoriteAddRequest except
 * that the Integer field is named type rather than entityType.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteAddUFavoriteRequest implements IBaseModel<UFavoriteAddUFavoriteRequest> {
    private Long entityId;
    private Integer type;
    private Long userId;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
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
