/*
 * Describes one link between an organisation and a channel: the link id, orgId, channel code,
 * channel name and mode, and a status.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgChannelResultVO {
    private String channelMode;
    private String channelName;
    private Long id;
    private Long orgId;
    private String channelCode;
    /**
     * status is an Integer here, while the add and update channel requests send it as a String, so
     * mapping between them needs a conversion. Null means no status was set.
     */
    private Integer status;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
