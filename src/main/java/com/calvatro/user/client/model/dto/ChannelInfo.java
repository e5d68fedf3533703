/*
 * Wraps a list of authorised channels in one field; the list is null until set and is neither
 * filtered nor copied.
 */
package com.calvatro.user.client.model.dto;

import java.util.List;

public class ChannelInfo {
    private List<ChannelInfoOutDTO> authChannelList;

    public List<ChannelInfoOutDTO> getAuthChannelList() {
        return authChannelList;
    }

    public void setAuthChannelList(List<ChannelInfoOutDTO> authChannelList) {
        this.authChannelList = authChannelList;
    }
}
