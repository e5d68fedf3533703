/*
 * Holds an organisation's delivery options: flags for merchant self-distribution, special
 * delivery, merchant special delivery, self pick-up and express delivery, plus the name of the
 * special delivery method. Each member is a plain accessor pair with no defaults, so unset flags
 * read as null rather than 0.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModelProperty;

public class OrgDeliveryChannelPO extends BasePO {

    /**
     * 机构ID
     */
    private Long orgId;

    /**
     * 是否默认支持商家配送：0-否；1-是
     */
    private Integer supportSelfDistribution;

    /**
     * 是否有特殊配送：0-否；1-是
     */
    private Integer isSpecialDelivery;
    /**
     * 商家是否有特殊配送：0-否；1-是
     */
    private Integer isMerchantSpecialDelivery;
    /**
     * 特殊配送方式名称
     */
    private String specialDeliveryName;
    /**
     * The Swagger annotations only describe the 0 and 1 codes; the setters accept any Integer.
     */
    @ApiModelProperty("是否支持自提{0:否}{1:是}")
    private Integer isSelfPickUp;
    @ApiModelProperty("是否支持快递物流{0:否}{1:是}")
    private Integer isExpressDelivery;

    /**
     * Returns null when never set, which callers must tell apart from an explicit 0.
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

    /**
     * Stored independently of isSpecialDelivery. Setting that flag to 0 does not clear the name,
     * so both can be non-empty at once.
     */
    public void setSpecialDeliveryName(String specialDeliveryName) {
        this.specialDeliveryName = specialDeliveryName;
    }

    public String getSpecialDeliveryName() {
        return specialDeliveryName;
    }

}
