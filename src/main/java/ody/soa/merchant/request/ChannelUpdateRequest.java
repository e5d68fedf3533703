/*
 * Request model for a batch of channel updates. The outer object holds only a list of nested
 * ChannelUpdateDTO entries, and each entry carries the seven String attributes of one channel.
 * Nothing is validated or copied: getters return the same list and strings the setters received,
 * and every field starts null.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelUpdateRequest implements IBaseModel<ChannelUpdateRequest> {
    /**
     * Batch payload; it is null until setUpdateList is called, and the list reference is shared
     * with the caller.
     */
    private List<ChannelUpdateRequest.ChannelUpdateDTO> updateList;

    /**
     * Static nested class, so entries can be built without an outer request instance; every
     * attribute, status and type included, is a String.
     */
    public static class ChannelUpdateDTO {

        private String channelCode;

        private String channelName;

        private String channelMode;

        private String channelStatus;

        private String channelType;

        private String onOrOffLine;

        /**
         * Held as an opaque String; this class does not parse or check its contents.
         */
        private String channelConfig;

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

    public List<ChannelUpdateRequest.ChannelUpdateDTO> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<ChannelUpdateRequest.ChannelUpdateDTO> updateList) {
        this.updateList = updateList;
    }
}
