/*
 * Describes one favorite record for a user and entity: record id, user id, entity id, integer type
 * and creation time.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UFavoriteSelectUserByEntityIdResponse implements IBaseModel<UFavoriteSelectUserByEntityIdResponse> {
    private Long id;
    private Long userId;
    private Long entityId;
    private Integer type;
    /**
     * Holds the Date it is given and returns that same object, so a caller that mutates it also
     * changes this response.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
