/*
 * Query model for listing accounts by channel code, a list of entity ids, entity type, status, sub
 * type, system code and type. All fields are nullable wrappers with plain accessors, so a caller
 * can leave any criterion unset as null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UserAccountListAccountRequest implements IBaseModel<UserAccountListAccountRequest> {
    private String channelCode;
    /**
     * The list is kept by reference; the setter neither copies it nor rejects null or empty lists.
     */
    private List<Long> entityIds;
    /**
     * The Integer codes here have no defined value set in this class, and their meaning is left to
     * the code that reads them.
     */
    private Integer entityType;
    private Integer status;
    private Integer subType;
    private String sysCode;
    private Integer type;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
