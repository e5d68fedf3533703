/*
 * Holds an employee's authorized channels in two forms: a list of channel IDs and a list of
 * ChannelInfo entries, each with an ID, code, name and mode. The two lists are set separately and
 * nothing links them, so their order and length are not kept in step.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthChannelResponse implements IBaseModel<QueryEmployeeAuthChannelResponse> {
    private List<Long> channelIds;
    private List<QueryEmployeeAuthChannelResponse.ChannelInfo> channelInfos;

    /**
     * A static nested class, so it can be created without an outer instance; unlike the outer
     * class, it does not implement IBaseModel.
     */
    public static class ChannelInfo {
        private Long id;
        private String channelCode;
        private String channelName;
        private String channelMode;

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
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setChannelIds(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    public void setChannelInfos(List<QueryEmployeeAuthChannelResponse.ChannelInfo> channelInfos) {
        this.channelInfos = channelInfos;
    }

    /**
     * Returns the stored list, or null if setChannelIds was never called.
     */
    public List<Long> getChannelIds() {
        return channelIds;
    }

    public List<QueryEmployeeAuthChannelResponse.ChannelInfo> getChannelInfos() {
        return channelInfos;
    }
}
