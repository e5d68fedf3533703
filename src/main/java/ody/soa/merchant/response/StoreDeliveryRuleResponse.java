package ody.soa.merchant.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreDeliveryRuleResponse implements IBaseModel<StoreDeliveryRuleResponse> {
    private String createTime;
    private String orgCode;
    private Long orgId;
    private String updateTime;

    private Long id;
    private Integer isMerchantSpecialDelivery;
    private Integer isStoreDelivery;
    private Integer isThirdToStore;
    private List<StoreDeliveryRuleResponse.StoreDeliveryChannelResponse> storeDeliveryChannelResponses;
    private String thirdDeliveryName;

    public static class StoreDeliveryChannelResponse {
    private String createTime;
    private String updateTime;

    private Long authConfigId;
    private String citycode;
    private String code;
    private String deliveryServiceCode;
    private Long id;
    private String name;
    private String pickUpCode;
    private Long ruleId;
    private Integer secretType;
    private Integer sort;
    private Integer status;

    
    public void setAuthConfigId(Long authConfigId) {
        this.authConfigId = authConfigId;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryServiceCode(String deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public void setSecretType(Integer secretType) {
        this.secretType = secretType;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getAuthConfigId() {
        return authConfigId;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCode() {
        return code;
    }

    public String getDeliveryServiceCode() {
        return deliveryServiceCode;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public Integer getSecretType() {
        return secretType;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStatus() {
        return status;
    }
}

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public void setIsStoreDelivery(Integer isStoreDelivery) {
        this.isStoreDelivery = isStoreDelivery;
    }

    public void setIsThirdToStore(Integer isThirdToStore) {
        this.isThirdToStore = isThirdToStore;
    }

    public void setStoreDeliveryChannelResponses(List<StoreDeliveryRuleResponse.StoreDeliveryChannelResponse> storeDeliveryChannelResponses) {
        this.storeDeliveryChannelResponses = storeDeliveryChannelResponses;
    }

    public void setThirdDeliveryName(String thirdDeliveryName) {
        this.thirdDeliveryName = thirdDeliveryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsMerchantSpecialDelivery() {
        return isMerchantSpecialDelivery;
    }

    public Integer getIsStoreDelivery() {
        return isStoreDelivery;
    }

    public Integer getIsThirdToStore() {
        return isThirdToStore;
    }

    public List<StoreDeliveryRuleResponse.StoreDeliveryChannelResponse> getStoreDeliveryChannelResponses() {
        return storeDeliveryChannelResponses;
    }

    public String getThirdDeliveryName() {
        return thirdDeliveryName;
    }
}
