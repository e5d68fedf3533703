/*
 * Pairs an entity id with a Boolean flag, serializable with a fixed serialVersionUID of 1.
 */
package com.calvatro.ouser.center.model.dto.result;

import java.io.Serializable;

public class UFavoriteIsFllowOutputDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 实体id
     */
    private Long entityId;

    /**
     * 是否收藏
     */
    private Boolean flow;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    /**
     * Returns the wrapper Boolean, so an unset flag reads as null, not false.
     */
    public Boolean getFlow() {
        return flow;
    }

    public void setFlow(Boolean flow) {
        this.flow = flow;
    }

}
