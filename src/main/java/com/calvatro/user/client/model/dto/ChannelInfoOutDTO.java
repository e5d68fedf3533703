/*
 * Describes one channel by its id, code, name, mode and org id. All fields are plain values with
 * no checks, and AuthInfo, ChannelInfo and AuthMerchantOutDTO hold it in lists.
 */
package com.calvatro.user.client.model.dto;

public class ChannelInfoOutDTO {
    private Long orgId;
    private String channelMode;
    private String channelName;
    private String channelCode;
    /**
     * orgId and id are both boxed, so either may be null when the source does not fill it.
     */
    private Long id;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
