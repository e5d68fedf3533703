package ody.soa.odts.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.odts.response.SysNewStoreSettingInsertAppInfoResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysNewStoreSettingInsertAppInfoRequest implements SoaSdkRequest<Object, List<SysNewStoreSettingInsertAppInfoResponse>>, IBaseModel<SysNewStoreSettingInsertAppInfoRequest> {
    private String appKey;
    private String appSecret;
    private String authCode;
    private String channelCode;
    private Long id;
    private Integer secretType;
    private Long storeId;
    private String storeName;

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

    public Integer getSecretType() {
        return secretType;
    }

    public void setSecretType(Integer secretType) {
        this.secretType = secretType;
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

    @Override
    public String getClientMethod() {
        return "insertAppInfo";
    }
}
