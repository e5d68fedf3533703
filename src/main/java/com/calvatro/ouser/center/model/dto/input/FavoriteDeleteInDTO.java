/*
 * Carries an entity type with a list of entity ids, plus a channel code, company id and user id.
 */
package com.calvatro.ouser.center.model.dto.input;

import java.util.List;

public class FavoriteDeleteInDTO {
    private Integer entityType;
    /**
     * All ids share one entityType, so one object covers only one kind of entity; the list is kept
     * by reference and may be null or empty.
     */
    private List<Long> entityIds;
    private String channelCode;
    private Long companyId;
    private Long userId;

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }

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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
