/*
 * Reports a favorite count for one entity of a given integer type, all three values nullable.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoriteGetMerFavoriteNumResponse implements IBaseModel<UFavoriteGetMerFavoriteNumResponse> {
    private Long entityId;
    private Integer type;
    /**
     * Integer here, while the favorite list response holds favoriteCount as a Long, so copying
     * from there into this field narrows the value.
     */
    private Integer favoriteCount;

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

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
