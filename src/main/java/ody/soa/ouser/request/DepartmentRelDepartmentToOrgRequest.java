/*
 * Bundles an id, a user id and an entity, given by its id, name and type code, into one request.
 * Every field starts null and is stored unchecked.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class DepartmentRelDepartmentToOrgRequest implements IBaseModel<DepartmentRelDepartmentToOrgRequest> {
    private Long id;
    private Long entityId;
    private String entityName;
    /**
     * entityType is a bare Integer with no enum or range check in this class. Any value, including
     * null, passes through unchanged, and its meaning is defined wherever the value is read.
     */
    private Integer entityType;
    private Long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
