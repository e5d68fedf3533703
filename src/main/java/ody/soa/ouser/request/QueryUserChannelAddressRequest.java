/*
 * A request model holding a list of String channel codes, kept by reference, and a nullable Long
 * store id. Either may be left null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryUserChannelAddressRequest implements IBaseModel<QueryUserChannelAddressRequest> {
    private List<String> channelCodes;
    private Long storeId;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
