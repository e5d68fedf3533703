/*
 * Mutable bean that pairs one entity type with a whole list of entity ids, rather than giving each
 * id its own type.
 */
package com.calvatro.ouser.center.model.dto.input;

import java.util.List;

public class FavoriteDetailBatchInDTO {
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getEntityIds. A null list is accepted.
     */
    private List<Long> entityIds;
    private Integer entityType;

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }
}
