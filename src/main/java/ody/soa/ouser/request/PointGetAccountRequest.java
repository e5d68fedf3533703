/*
 * A request model with a nullable Long entity id, a boxed Integer status and two string codes,
 * sysCode and sysChannelCode. All four fields start null and are stored exactly as set, so a
 * status left unset is null rather than 0.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class PointGetAccountRequest implements IBaseModel<PointGetAccountRequest> {
    private Long entityId;
    private Integer status;
    private String sysCode;
    private String sysChannelCode;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
