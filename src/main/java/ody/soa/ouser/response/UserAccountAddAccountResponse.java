/*
 * Describes one account record: its own id, the owning entity as id, type code and name, type and
 * sub-type codes, a related id and two system code strings. All fields are boxed or String with
 * plain accessors, so unset values read as null, and nothing is validated on set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountAddAccountResponse implements IBaseModel<UserAccountAddAccountResponse> {
    private Long id;
    private Long entityId;
    /**
     * The entity type, type and sub-type are bare Integers; their allowed values are neither
     * defined nor checked in this class.
     */
    private Integer entityType;
    private String entityName;
    private Integer type;
    private Integer subType;
    /**
     * A plain Long with no declared target; it may be null.
     */
    private Long relId;
    private String sysCode;
    private String sysChannelCode;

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

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }
}
