/*
 * Carries the input for ChannelService.batchCreateChannel: a list of ChannelCreateDTO entries,
 * each describing one channel by code, name, mode, status, type, onOrOffLine and config. Both
 * classes are plain beans; every value is a String, and nothing here parses, checks or
 * de-duplicates them.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelCreateRequest implements IBaseModel<ChannelCreateRequest> {
    /**
     * createList is null until setCreateList runs, and the setter keeps the caller's list object,
     * so later changes to that list are seen by this request.
     */
    private List<ChannelCreateRequest.ChannelCreateDTO> createList;

    /**
     * Static nested class, so entries can be built on their own, without an enclosing
     * ChannelCreateRequest.
     */
    public static class ChannelCreateDTO {

        private String channelCode;

        private String channelName;

        private String channelMode;

        private String channelStatus;

        private String channelType;

        private String onOrOffLine;

        /**
         * channelConfig, like channelStatus and channelMode, is kept as raw text; this class never
         * reads its contents.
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

    public List<ChannelCreateRequest.ChannelCreateDTO> getCreateList() {
        return createList;
    }

    public void setCreateList(List<ChannelCreateRequest.ChannelCreateDTO> createList) {
        this.createList = createList;
    }
}
