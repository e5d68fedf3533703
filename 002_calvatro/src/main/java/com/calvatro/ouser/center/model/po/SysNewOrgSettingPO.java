/*
 * Holds one merchant's setting for a third-party delivery channel: merchant and auth config ids,
 * the third-party channel code and name, a secret type, a sort order, pick-up and delivery service
 * codes, a status and a city code. Several fields carry the Transient annotation: display names
 * and codes for the org and channel, and the app key and secret in two forms each. Every field is
 * reached only through a plain getter and setter, with no checks or conversion.
 */
package com.calvatro.ouser.center.model.po;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModelProperty;

/**
 * 商家配送设置
 */
public class SysNewOrgSettingPO extends BasePO {
    /**
     * The Transient annotation marks this field and the other annotated ones apart from the plain
     * fields beside them; nothing in this class fills them, so each stays null until a caller sets
     * it.
     */
    @Transient
    private String orgName;

    @Transient
    private String orgCode;
    @Transient
    private String channelName;

    @Transient
    private String channelCode;

    /**
     * thirdDeliveryChannelCode and channelCode are separate fields with separate accessors, and
     * setting one never updates the other; the same holds for the two channel names.
     */
    private String thirdDeliveryChannelCode;

    private String thirdDeliveryChannelName;

    //商户秘钥类型
    private Integer secretType;

    /**
     * Integer sort key that is null when unset, so any ordering built on it must handle a missing
     * value.
     */
    private Integer orgChannelSort;

    private String pickUpCode;

    private String deliveryServiceCode;

    /**
     * appKey and appKeyStr, like appSecret and appSecretStr, are independent strings; no method
     * here derives one from the other, so each pair must be filled separately.
     */
    @Transient
    private String appKey;

    @Transient
    private String appSecret;

    /**
     * A bare Integer with no enum tied to it in this class; any value, including null, is
     * accepted.
     */
    private Integer status;

    private Long orgId;

    /**
     * A Long id kept beside orgId; this class neither looks up nor checks either one.
     */
    private Long authConfigId;

    @Transient
    private String appKeyStr;
    @Transient
    private String appSecretStr;

    @ApiModelProperty("达达city code")
    private String cityCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
        this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
    }

    public String getThirdDeliveryChannelCode() {
        return thirdDeliveryChannelCode;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setSecretType(Integer secretType) {
        this.secretType = secretType;
    }

    public Integer getSecretType() {
        return secretType;
    }

    public Integer getOrgChannelSort() {
        return orgChannelSort;
    }

    public void setOrgChannelSort(Integer orgChannelSort) {
        this.orgChannelSort = orgChannelSort;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setDeliveryServiceCode(String deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }

    public String getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getAuthConfigId() {
        return authConfigId;
    }

    public void setAuthConfigId(Long authConfigId) {
        this.authConfigId = authConfigId;
    }
}
