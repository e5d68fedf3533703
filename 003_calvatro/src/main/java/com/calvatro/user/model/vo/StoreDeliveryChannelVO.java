/*
 * Carries one store's delivery channel settings, extending BaseVO with a store ID, three 0/1
 * delivery flags, a special-delivery name, and organization and channel display fields. Values
 * move only through plain getters and setters, which store whatever they are given. The @Size
 * limits on the four string fields take effect only when a Bean Validation validator checks the
 * object.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * store_delivery_channel对象VO类
 */
@ApiModel("store_delivery_channelVO")
public class StoreDeliveryChannelVO extends BaseVO {

    /**
     * 店铺ID
     *
     */
    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    /**
     * 支持自配送{0:否}{1：是}
     *
     */
    @ApiModelProperty(value = "支持自配送{0:否}{1：是}")
    private Integer supportSelfDistribution;

    /**
     * 是否支持专送{0:否}{1：是}
     *
     */
    @ApiModelProperty(value = "是否支持专送{0:否}{1：是}")
    private Integer isSpecialDelivery;

    /**
     * 支持自动转商家配送{0:否}{1：是}
     *
     */
    @ApiModelProperty(value = "支持自动转商家配送{0:否}{1：是}")
    private Integer isMerchantSpecialDelivery;

    /**
     * 专送名称
     *
     */
    @ApiModelProperty(value = "专送名称")
    private String specialDeliveryName;
    @Size(min = 0, max = 100, message = "专送名称输入不正确")
    @ApiModelProperty(value = "店铺名称", notes = "最大长度：100")
    private String orgName;
    /**
     * Codes of up to 50 characters pass and 51 fail; null and empty values pass.
     */
    @Size(min = 0, max = 50, message = "专送名称输入不正确")
    @ApiModelProperty(value = "店铺名称", notes = "最大长度：50")
    private String orgCode;
    /**
     * Channel names are capped at 100 characters; null and empty values pass validation.
     */
    @Size(min = 0, max = 100, message = "专送名称输入不正确")
    @ApiModelProperty(value = "销售渠道", notes = "最大长度：100")
    private String channelName;
    /**
     * Capped at 50 characters with null allowed; specialDeliveryName above carries no length
     * constraint at all.
     */
    @Size(min = 0, max = 50, message = "专送名称输入不正确")
    @ApiModelProperty(value = "配送渠道", notes = "最大长度：50")
    private String thirdDeliveryChannelName;

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
    }

    public Integer getSupportSelfDistribution() {
        return this.supportSelfDistribution;
    }

    /**
     * The three Integer flags use 0 for no and 1 for yes per their descriptions, but these setters
     * accept any Integer, including null, without checking.
     */
    public void setIsSpecialDelivery(Integer isSpecialDelivery) {
        this.isSpecialDelivery = isSpecialDelivery;
    }

    public Integer getIsSpecialDelivery() {
        return this.isSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public Integer getIsMerchantSpecialDelivery() {
        return this.isMerchantSpecialDelivery;
    }

    public void setSpecialDeliveryName(String specialDeliveryName) {
        this.specialDeliveryName = specialDeliveryName;
    }

    public String getSpecialDeliveryName() {
        return this.specialDeliveryName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
