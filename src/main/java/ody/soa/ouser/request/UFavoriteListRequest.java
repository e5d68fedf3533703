/*
 * Holds filters for listing favorites: an entityId, a single entityType, an entityTypeList and a
 * userId, all optional and unchecked.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UFavoriteListRequest implements IBaseModel<UFavoriteListRequest> {
    private Long entityId;
    private Integer entityType;
    /**
     * Both the single entityType and this list can be set together; the class does not merge them
     * or pick one.
     */
    private List<Integer> entityTypeList;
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

    public List<Integer> getEntityTypeList() {
        return entityTypeList;
    }

    public void setEntityTypeList(List<Integer> entityTypeList) {
        this.entityTypeList = entityTypeList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
