/*
 * Carries channel filter input: a single channel code string, a list of channel codes, channel
 * modes, an online/offline marker and a company id. Jackson ignores unknown JSON properties during
 * binding rather than failing the request.
 */
package com.calvatro.user.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * @Description : 渠道入参DTO
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelInDTO implements Serializable {

    private String channelCodeList;
    private String onOrOffLine;
    private List<String> channelMode;
    private Long companyId;
    private List<String> channelCodes;

    public String getOnOrOffLine() {
        return onOrOffLine;
    }

    public void setOnOrOffLine(String onOrOffLine) {
        this.onOrOffLine = onOrOffLine;
    }

    public List<String> getChannelMode() {
        return channelMode;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show
     * through getChannelMode; setChannelCodes behaves the same way.
     */
    public void setChannelMode(List<String> channelMode) {
        this.channelMode = channelMode;
    }

    public String getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(String channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
