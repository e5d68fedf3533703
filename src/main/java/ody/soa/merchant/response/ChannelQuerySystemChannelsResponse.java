/*
 * Response model wrapping a list of nested SystemChannelDTO entries, one per channel. Each entry
 * has a Long id plus the same seven String attributes as ChannelUpdateRequest.ChannelUpdateDTO, so
 * an entry read from here can be copied field by field into an update entry. The outer class holds
 * only the list, with its setter placed before its getter.
 */
package ody.soa.merchant.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelQuerySystemChannelsResponse implements IBaseModel<ChannelQuerySystemChannelsResponse> {
    /**
     * Null until setChannels is called; the getter returns the same list reference.
     */
    private List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> channels;

    /**
     * Static nested class, so entries are created without an outer response; id is the only
     * attribute that is not a String.
     */
    public static class SystemChannelDTO {

        private Long id;

        private String channelCode;

        private String channelName;

        private String channelMode;

        private String channelStatus;

        private String channelType;

        private String onOrOffLine;

        /**
         * The config arrives as an unparsed String, and callers must interpret it themselves.
         */
        private String channelConfig;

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

        public String getOnOrOffLine() {
            return onOrOffLine;
        }

        public void setOnOrOffLine(String onOrOffLine) {
            this.onOrOffLine = onOrOffLine;
        }

        public String getChannelConfig() {
            return channelConfig;
        }

        public void setChannelConfig(String channelConfig) {
            this.channelConfig = channelConfig;
        }
    }

    public void setChannels(List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> channels) {
        this.channels = channels;
    }

    public List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> getChannels() {
        return channels;
    }
}
