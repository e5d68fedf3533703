/*
 * Describes one store's binding to a channel: channel code and name, owning merchant id, the
 * store's id, code and name, and a third-party store code. It is a flat bean implementing
 * IBaseModel over itself, with no logic beyond getters and setters.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreChannelResponse implements IBaseModel<StoreQueryStoreChannelResponse> {
    /**
     * Fields are boxed types or Strings, so any of them may be null when a producer leaves it out.
     */
    private String channelCode;
    private String channelName;
    private Long merchantId;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * Held apart from storeCode and set independently; nothing here checks that either is present.
     */
    private String thirdStoreCode;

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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }
}
