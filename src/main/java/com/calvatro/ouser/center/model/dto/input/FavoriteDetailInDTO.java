/*
 * Mutable query bean that combines channel code, company, entity, entity type and user filters
 * with the fields it inherits from com.calvatro.page.Pagination. Every field starts as null, and
 * the setters accept any value without checks.
 */
package com.calvatro.ouser.center.model.dto.input;

import com.calvatro.page.Pagination;

/**
 * Extends the Pagination class from com.calvatro.page, while FavoriteInputDTO extends a different
 * Pagination class from com.calvatro.soa, so the two cannot be handled through a shared base type.
 */
public class FavoriteDetailInDTO extends Pagination {
    private String channelCode;
    private Long companyId;
    private Long entityId;
    private Integer entityType;
    private Long userId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
