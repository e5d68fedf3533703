package ody.soa.odts.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.odts.response.SysNewOrgSettingInsertAppInfoResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysNewOrgSettingInsertAppInfoRequest implements SoaSdkRequest<Object, List<SysNewOrgSettingInsertAppInfoResponse>>, IBaseModel<SysNewOrgSettingInsertAppInfoRequest> {
    private String appKey;
    private String appSecret;
    private String authCode;
    private String channelCode;
    private Long id;
    private Long merchantId;
    private String merchantName;
    private Integer secretType;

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

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getSecretType() {
        return secretType;
    }

    public void setSecretType(Integer secretType) {
        this.secretType = secretType;
    }

    @Override
    public String getClientMethod() {
        return "insertAppInfo";
    }
}
