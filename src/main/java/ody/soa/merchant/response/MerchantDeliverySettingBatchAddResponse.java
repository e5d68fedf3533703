/*
 * Result bean for a batch add of merchant delivery settings. It holds a message string plus the
 * organisation id, a channel name, and channel key, secret and code values. Each field has a plain
 * getter and setter that store and return values unchanged.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingBatchAddResponse implements IBaseModel<MerchantDeliverySettingBatchAddResponse> {
    /**
     * Free text returned to the caller; null unless a setter has filled it.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private Long orgId;

    private String thirdDeliveryChannelName;

    /**
     * appKey and appSecret are plain Strings that are returned exactly as set; no masking or
     * encoding happens in this class.
     */
    private String appKey;

    private String appSecret;

    private String pickUpCode;

    private String deliveryServiceCode;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public void setDeliveryServiceCode(String deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }
}
