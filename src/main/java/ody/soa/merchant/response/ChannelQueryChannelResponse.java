/*
 * Response model for one channel, with a Long id and seven String attributes, among them
 * channelCode, sysChannelCode and sysCode. Unlike
 * ChannelQuerySystemChannelsResponse.SystemChannelDTO, it carries channelTypeName instead of
 * channelType and has no status or config fields.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class ChannelQueryChannelResponse implements IBaseModel<ChannelQueryChannelResponse> {

    private Long id;

    private String channelCode;

    private String channelName;

    private String channelMode;

    /**
     * A type-name String, held instead of the channelType field that the update and system-channel
     * models carry.
     */
    private String channelTypeName;

    private String onOrOffLine;

    private String sysCode;

    /**
     * Kept separate from channelCode above; nothing here maps one to the other.
     */
    private String sysChannelCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public String getOnOrOffLine() {
        return onOrOffLine;
    }

    public void setOnOrOffLine(String onOrOffLine) {
        this.onOrOffLine = onOrOffLine;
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
