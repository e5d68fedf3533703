/*
 * Describes one channel: its name, type name and mode, whether it is online or offline, and the
 * codes that identify it, both its own channelCode and the system-level sysChannelCode and
 * sysCode.
 */
package com.calvatro.user.model.vo;

public class ChannelVO {
    private String channelCode;
    /**
     * channelMode and onOrOffLine are Strings, not codes, so they are compared as text.
     */
    private String channelMode;
    private String channelName;
    private String channelTypeName;
    private Long id;
    private String onOrOffLine;
    /**
     * sysChannelCode and sysCode are kept apart from channelCode; nothing here maps one to
     * another.
     */
    private String sysChannelCode;
    private String sysCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOnOrOffLine() {
        return onOrOffLine;
    }

    public void setOnOrOffLine(String onOrOffLine) {
        this.onOrOffLine = onOrOffLine;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
