/*
 * Input bean for favorite operations holding an entity id, a type code, a user id and a string of
 * ids.
 */
package com.calvatro.ouser.center.model.vo;

public class FavoriteInputVO {
    private Long entityId;
    /**
     * A single String, not a list; any splitting into separate ids happens outside this class.
     */
    private String ids;
    private Integer type;
    private Long userId;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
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
