/*
 * Pairs a storeId with a channelCode; both fields are optional in this class, which stores
 * whatever the setters receive, including null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgInfoByIdRequest implements IBaseModel<StoreQueryStoreOrgInfoByIdRequest> {

    private Long storeId;

    private String channelCode;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
