/*
 * Query model that locates an account by entity id, entity type, related id, sub type and type.
 * Each field is a nullable wrapper, and the setters store values unchanged.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserAccountQueryUserAccountRequest implements IBaseModel<UserAccountQueryUserAccountRequest> {
    private Long entityId;
    private Integer entityType;
    private Long relId;
    private Integer subType;
    /**
     * The Integer type codes have no defined value set here, and an unset code reads as null, not
     * zero.
     */
    private Integer type;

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

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
