/*
 * Describes a channel's code, name, type, mode, status, configuration text and availability,
 * together with paging inputs and database timestamps, as mutable state layered on BasePO. Every
 * accessor is a direct read or write of one field. Any rule linking these values, such as which
 * page to fetch, therefore lives with the caller.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class ChannelPO extends BasePO {
    private String channelCode;
    /**
     * channelConfig is opaque text to this class; nothing here parses it.
     */
    private String channelConfig;
    private String channelMode;
    private String channelName;
    /**
     * channelStatus is a String while isAvailable is an Integer, and the two are stored
     * independently, so they can disagree.
     */
    private String channelStatus;
    private String channelType;
    /**
     * createTimeDb and updateTimeDb hold the caller's Date instances directly, so mutating one
     * outside this object changes what the getter returns.
     */
    private Date createTimeDb;
    /**
     * currentPage and itemsPerPage are only carried; no offset is computed from them here, and
     * null or zero values are accepted.
     */
    private Integer currentPage;
    private Integer isAvailable;
    private Integer itemsPerPage;
    private String onOrOffLine;
    private Date updateTimeDb;
    private Integer versionNo;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(String channelConfig) {
        this.channelConfig = channelConfig;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Date getCreateTimeDb() {
        return createTimeDb;
    }

    public void setCreateTimeDb(Date createTimeDb) {
        this.createTimeDb = createTimeDb;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getOnOrOffLine() {
        return onOrOffLine;
    }

    public void setOnOrOffLine(String onOrOffLine) {
        this.onOrOffLine = onOrOffLine;
    }

    public Date getUpdateTimeDb() {
        return updateTimeDb;
    }

    public void setUpdateTimeDb(Date updateTimeDb) {
        this.updateTimeDb = updateTimeDb;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
