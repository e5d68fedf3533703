/*
 * Model for one entry in the list of MerchantDeliverySettingBatchAddRequest, carrying five Strings
 * and a Long orgId. Unlike MerchantDeliverySettingAddRequest, it has no thirdDeliveryChannelCode
 * or secretType, so of those channel fields it carries only thirdDeliveryChannelName. Each entry
 * holds its own orgId, and nothing in the model forces the entries of one batch to share it.
 */
package ody.soa.merchant.request.model;

public class MerchantDeliverySettingVo {
    private String appKey;
    private String appSecret;
    private String deliveryServiceCode;
    private Long orgId;
    private String pickUpCode;
    private String thirdDeliveryChannelName;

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

    public String getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public void setDeliveryServiceCode(String deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }
}
