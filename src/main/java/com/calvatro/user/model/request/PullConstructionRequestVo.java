/*
 * Holds the parameters of a store delivery-range query to the delivery open platform.
 * ParamBuilder.convertToMap turns them into form fields named appkey, timestamp, version, shop_id
 * and delivery_service_code, and leaves out any that are null.
 */
package com.calvatro.user.model.request;

public class PullConstructionRequestVo {
    /**
     * timestamp is a Long with no unit fixed here; it is sent as its decimal text.
     */
    private Long timestamp;
    private String appkey;
    private String shopId;
    private Integer deliveryServiceCode;
    private String version;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Integer getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public void setDeliveryServiceCode(Integer deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
