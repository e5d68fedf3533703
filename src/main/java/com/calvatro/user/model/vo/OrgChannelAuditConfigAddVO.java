/*
 * Holds a list of channel codes, and the setter keeps the caller's list reference rather than a
 * copy.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class OrgChannelAuditConfigAddVO {
    private List<String> channelCodes;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
