/*
 * A mutable request model with five independent fields: username, password and deviceInfo strings,
 * plus a Long entity id and an Integer entity type. Every setter stores its argument as given and
 * every getter returns it, so unset fields read back as null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class LoginByUserNameRequest implements IBaseModel<LoginByUserNameRequest> {
    private String username;
    private String password;
    private String deviceInfo;
    private Long entityId;
    /**
     * Boxed Integer, so an unset type is null rather than 0. Callers that unbox it must check for
     * null first.
     */
    private Integer entityType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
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
}
