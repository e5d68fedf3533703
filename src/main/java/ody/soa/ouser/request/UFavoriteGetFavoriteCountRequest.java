/*
 * Holds a list of entityIds with a userId and an Integer type for a favorite count call; the list
 * is stored by reference, and null or duplicate ids are kept.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UFavoriteGetFavoriteCountRequest implements IBaseModel<UFavoriteGetFavoriteCountRequest> {
    private List<Long> entityIds;
    private Long userId;
    private Integer type;

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
