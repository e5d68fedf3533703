/*
 * Mutable bean holding a channel code, an entity id and a type, plus whatever it inherits from
 * com.calvatro.soa.Pagination.
 */
package com.calvatro.ouser.center.model.dto.input;

import com.calvatro.soa.Pagination;

public class FavoriteInputDTO extends Pagination {
    private String channelCode;
    private Long entityId;
    /**
     * Named type here, where FavoriteDetailInDTO uses entityType, so copying between the two by
     * property name leaves this field unset.
     */
    private Integer type;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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
}
