/*
 * Carries a positionName with an id, an entityId and a departmentId, all nullable and stored as
 * given; nothing here checks that the ids agree or that the name is non-empty.
 */
package com.calvatro.user.model.dto.input;

public class PositionInputDTO {
    private Long entityId;
    private Long departmentId;
    private Long id;
    private String positionName;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
