/*
 * Request model for adding one delivery setting, with six String fields, a Long orgId and an
 * Integer secretType, none of them checked here. It shares appKey, appSecret, deliveryServiceCode,
 * orgId, pickUpCode and thirdDeliveryChannelName with MerchantDeliverySettingVo, which lacks
 * thirdDeliveryChannelCode and secretType.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingAddRequest implements IBaseModel<MerchantDeliverySettingAddRequest> {
    private String thirdDeliveryChannelName;
    private String appKey;
    private String appSecret;
    private Long orgId;
    private String pickUpCode;
    /**
     * A nullable Integer; this class defines no set of allowed values for it.
     */
    private Integer secretType;
    private String thirdDeliveryChannelCode;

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

    public Integer getSecretType() {
        return secretType;
    }

    public void setSecretType(Integer secretType) {
        this.secretType = secretType;
    }

    public String getThirdDeliveryChannelCode() {
        return thirdDeliveryChannelCode;
    }

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
        this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
    }

    /**
     * Declared after the accessors above but behaves like the other fields, with a plain getter
     * and setter.
     */
    private String deliveryServiceCode;

    public String getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public void setDeliveryServiceCode(String deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }
}
