/*
 * Persistence bean extending BasePO that ties a store id to a delivery channel code, with an auth
 * config id, app key and secret strings, a secret type, a status and a sort value. All fields are
 * wrappers that stay null until set, and none is checked or transformed on the way in or out.
 */
package com.calvatro.ouser.center.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class SysNewStoreSettingPO extends BasePO {
    private String appKeyStr;
    /**
     * getAppSecretStr returns exactly the String given to setAppSecretStr; the class applies no
     * transformation.
     */
    private String appSecretStr;
    private Long authConfigId;
    private Integer secretType;
    private Long storeId;
    private String thirdDeliveryChannelCode;
    private Integer status;
    /**
     * An Integer sort value with no range check. Any ordering by it is left to the code that reads
     * these records.
     */
    private Integer storeChannelSort;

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

    public String getThirdDeliveryChannelCode() {
        return thirdDeliveryChannelCode;
    }

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
        this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStoreChannelSort() {
        return storeChannelSort;
    }

    public void setStoreChannelSort(Integer storeChannelSort) {
        this.storeChannelSort = storeChannelSort;
    }
}
