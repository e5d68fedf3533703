/*
 * Holds one merchant's delivery options as a persistent object: the merchant id, Integer flags for
 * self distribution, user-side and merchant-side special delivery, self pick-up and express
 * delivery, plus a special delivery name. Each field has only a plain getter and setter, with no
 * checks or defaults.
 */
package com.calvatro.ouser.center.model.po;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModelProperty;

public class OrgDeliveryChannelPO extends BasePO {
    private Long orgId;//商家id

    private Integer supportSelfDistribution;//支持商城自配送 1是，0否

    private Integer isSpecialDelivery;//用户是否参与特殊配送 1是，0否

    private Integer isMerchantSpecialDelivery;//商家是否参与特殊配送 1是，0否

    /**
     * Free text kept beside the two special delivery flags; nothing here requires it to be set
     * when either flag is 1, or empty when both are 0.
     */
    private String specialDeliveryName;//特殊配送名称

    @ApiModelProperty("是否支持自提{0:否}{1:是}")
    private Integer isSelfPickUp;

    @ApiModelProperty("是否支持快递物流{0:否}{1:是}")
    private Integer isExpressDelivery;

    /**
     * All the flags are Integer wrappers using 1 and 0, so an unset flag reads back as null, and
     * unboxing it to int would throw a NullPointerException.
     */
    public Integer getIsExpressDelivery() {
        return isExpressDelivery;
    }

    public void setIsExpressDelivery(Integer isExpressDelivery) {
        this.isExpressDelivery = isExpressDelivery;
    }

    public Integer getIsSelfPickUp() {
        return isSelfPickUp;
    }

    public void setIsSelfPickUp(Integer isSelfPickUp) {
        this.isSelfPickUp = isSelfPickUp;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
    }

    public Integer getSupportSelfDistribution() {
        return supportSelfDistribution;
    }

    public void setIsSpecialDelivery(Integer isSpecialDelivery) {
        this.isSpecialDelivery = isSpecialDelivery;
    }

    public Integer getIsSpecialDelivery() {
        return isSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public Integer getIsMerchantSpecialDelivery() {
        return isMerchantSpecialDelivery;
    }

    public void setSpecialDeliveryName(String specialDeliveryName) {
        this.specialDeliveryName = specialDeliveryName;
    }

    public String getSpecialDeliveryName() {
        return specialDeliveryName;
    }
}
