/*
 * Returns the key and secret configuration of a merchant's third-party delivery channel. It holds
 * key and secret values in two field pairs, an auth config id, the organisation id, a secret type
 * and a channel code, all through pass-through getters and setters.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingQueryResponse implements IBaseModel<MerchantDeliverySettingQueryResponse> {
    private String appKey;
    private String appSecret;
    /**
     * appKeyStr and appSecretStr are separate from appKey and appSecret; no setter derives one
     * from the other, so each of the four fields must be filled explicitly by whoever builds the
     * response.
     */
    private String appKeyStr;
    private String appSecretStr;
    private Long authConfigId;
    private Long orgId;
    /**
     * A nullable Integer with no range check in this class.
     */
    private Integer secretType;
    private String thirdDeliveryChannelCode;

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

    public String getAppKeyStr() {
        return appKeyStr;
    }

    public void setAppKeyStr(String appKeyStr) {
        this.appKeyStr = appKeyStr;
    }

    public String getAppSecretStr() {
        return appSecretStr;
    }

    public void setAppSecretStr(String appSecretStr) {
        this.appSecretStr = appSecretStr;
    }

    public Long getAuthConfigId() {
        return authConfigId;
    }

    public void setAuthConfigId(Long authConfigId) {
        this.authConfigId = authConfigId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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
}
