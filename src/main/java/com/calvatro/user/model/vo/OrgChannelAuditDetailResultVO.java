/*
 * Flat holder for one channel-audit detail row, with nine independent fields behind plain getters
 * and setters. Nothing here validates or defaults a value. All fields are boxed types or
 * references, so each is null until set.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class OrgChannelAuditDetailResultVO {
    private Integer auditStatus;
    private String channelName;
    /**
     * Date is mutable and stored by reference: if the caller later changes the Date it passed in,
     * getCreateTime returns the changed value; updateTime behaves the same way.
     */
    private Date createTime;
    private Long id;
    /**
     * Integer rather than boolean, so values other than the intended flags, or null, are stored as
     * given without a check.
     */
    private Integer isAvailable;
    /**
     * Kept apart from id, and this class never checks or links the two ids or orgId against each
     * other.
     */
    private Long orgChannelAuditId;
    private Long orgId;
    private Date updateTime;
    private String channelCode;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public Long getOrgChannelAuditId() {
        return orgChannelAuditId;
    }

    public void setOrgChannelAuditId(Long orgChannelAuditId) {
        this.orgChannelAuditId = orgChannelAuditId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
