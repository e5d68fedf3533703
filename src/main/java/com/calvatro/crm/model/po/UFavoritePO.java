/*
 * Persistent record of one favorite: a user id, the id and Integer type of the entity marked, a
 * merchant id and a channel code, on top of BasePO. Plain getters and setters store and return
 * values with no checks.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UFavoritePO extends BasePO {
    private Long userId;
    private Long entityId;
    /**
     * Integer code for the kind of entity, so entityId identifies something only when read
     * together with this value.
     */
    private Integer entityType;
    private Long merchantId;
    private String channelCode;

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

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
