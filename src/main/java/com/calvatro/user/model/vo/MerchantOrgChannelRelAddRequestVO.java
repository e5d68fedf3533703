/*
 * Carries one orgId, a list of channel codes and a single status string in one request.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class MerchantOrgChannelRelAddRequestVO {
    /**
     * The list is stored by reference, so an empty or null list reaches the reader unchanged.
     */
    private List<String> channelCodes;
    private Long orgId;
    private String status;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
