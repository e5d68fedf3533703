package ody.soa.odts.request.model;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysAppInfoDTO {
    private Long storeId;
    private Long authConfigIds;
    private Long merchantId;
    private Integer secretType;
    private String thirdDeliveryChannelCode;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getAuthConfigIds() {
        return authConfigIds;
    }

    public void setAuthConfigIds(Long authConfigIds) {
        this.authConfigIds = authConfigIds;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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
