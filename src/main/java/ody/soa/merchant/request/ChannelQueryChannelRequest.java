/*
 * Request model holding three optional filters: a list of channel codes, a single onOrOffLine
 * string and a list of channel modes. Each field starts null, and the setters store the given list
 * or string as is, with no check or copy.
 */
package ody.soa.merchant.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class ChannelQueryChannelRequest implements IBaseModel<ChannelQueryChannelRequest> {

    private List<String> channelCodes;

    private String onOrOffLine;

    private List<String> channelMode;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getOnOrOffLine() {
        return onOrOffLine;
    }

    public void setOnOrOffLine(String onOrOffLine) {
        this.onOrOffLine = onOrOffLine;
    }

    public List<String> getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(List<String> channelMode) {
        this.channelMode = channelMode;
    }
}
