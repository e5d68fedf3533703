/*
 * Describes one channel audit setting for a company: a channel code and name, an availability
 * flag, and who created and last updated it and when. It extends no base type, so its id and audit
 * fields are all declared here. Values are stored and returned as given.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class OrgChannelAuditConfigDTO {
    /**
     * Channel code and channel name are independent strings, and setting one does not update the
     * other.
     */
    private String channelCode;
    private String channelName;
    private Long companyId;
    /**
     * Both times are java.util.Date, which is mutable. The getters return the stored instance, so
     * changing a returned Date also changes this object.
     */
    private Date createTime;
    private String createUsername;
    private Long id;
    /**
     * Availability is a boxed Integer, so an unset value reads as null rather than 0.
     */
    private Integer isAvailable;
    private Date updateTime;
    private String updateUsername;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}
