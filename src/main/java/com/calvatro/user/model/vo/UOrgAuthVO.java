/*
 * Pairs a user with one entity, described by id, name and type, and with a channel id, as a BaseVO
 * subclass with plain accessors.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UOrgAuthVO extends BaseVO {
    private Long channelId;
    private Long entityId;
    private String entityName;
    /**
     * entityType is an Integer, null until set; entityName is stored beside entityId and is never
     * looked up from it.
     */
    private Integer entityType;
    private Long userId;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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
