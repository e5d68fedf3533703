/*
 * Result bean for one favorite record, holding its id, owning user, target entity id, type and
 * creation time.
 */
package com.calvatro.ouser.center.model.dto.output;

import java.util.Date;

public class FavoriteOutputDTO {
    /**
     * The getter hands out the stored Date itself, so changing the returned object alters this
     * bean.
     */
    private Date createTime;
    private Long entityId;
    private Long id;
    /**
     * Plain Integer type. UFavoriteOutputDTO has this same field plus merchantId and
     * favoriteCount, which this class lacks.
     */
    private Integer type;
    private Long userId;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
