/*
 * Describes one store's delivery-channel settings: which delivery modes are switched on, a
 * special-delivery name, and display names for the store and its channels. It extends Pagination
 * and implements IEntity, IBaseId<Long> and ISheetRow. The Bean Validation annotations take effect
 * only when a validator checks the object.
 */
package com.calvatro.user.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.page.Pagination;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("store_delivery_channelDTO")
public class StoreDeliveryChannelDTO extends Pagination implements IEntity,IBaseId<Long>,ISheetRow{
    @ApiModelProperty
    private Long id;
    @NotNull
    @ApiModelProperty(value = "店铺ID",notes = "最大长度：19")
    private Long storeId;
    /**
     * The three delivery flags are Integer codes, 0 for no and 1 for yes per their annotations. No
     * constraint limits them to those values, and each may be null.
     */
    @ApiModelProperty(value = "支持自配送{0:否}{1：是}",notes = "最大长度：10")
    private Integer supportSelfDistribution;
    @ApiModelProperty(value = "是否支持专送{0:否}{1：是}",notes = "最大长度：10")
    private Integer isSpecialDelivery;
    @ApiModelProperty(value = "支持自动转商家配送{0:否}{1：是}",notes = "最大长度：10")
    private Integer isMerchantSpecialDelivery;
    @ApiModelProperty(value = "专送名称",notes = "最大长度：50")
    @Size(min = 0,max = 50,message = "专送名称输入不正确")
    private String specialDeliveryName;

    /**
     * Primitive int, so it reads 0 until set and can never be null.
     */
    private int row;

    /**
     * Same kind of size check with a 100-character limit; a null name passes.
     */
    @ApiModelProperty(value = "店铺名称",notes = "最大长度：100")
    @Size(min = 0,max = 100,message = "专送名称输入不正确")
    private String orgName;
    @ApiModelProperty(value = "销售渠道",notes = "最大长度：100")
    @Size(min = 0,max = 100,message = "专送名称输入不正确")
    private String channelName;
    @ApiModelProperty(value = "配送渠道",notes = "最大长度：50")
    @Size(min = 0,max = 50,message = "专送名称输入不正确")
    private String thirdDeliveryChannelName;
    /**
     * Overrides an accessor declared by a supertype and stores the id as given, null included.
     */
    @Override
    public void setId(Long id){
        this.id=id;
    }

    @Override
    public Long getId(){
        return this.id;
    }

    public void setStoreId(Long storeId){
        this.storeId=storeId;
    }

    public Long getStoreId(){
        return this.storeId;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution){
        this.supportSelfDistribution=supportSelfDistribution;
    }

    public Integer getSupportSelfDistribution(){
        return this.supportSelfDistribution;
    }

    public void setIsSpecialDelivery(Integer isSpecialDelivery){
        this.isSpecialDelivery=isSpecialDelivery;
    }

    public Integer getIsSpecialDelivery(){
        return this.isSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery){
        this.isMerchantSpecialDelivery=isMerchantSpecialDelivery;
    }

    public Integer getIsMerchantSpecialDelivery(){
        return this.isMerchantSpecialDelivery;
    }

    public void setSpecialDeliveryName(String specialDeliveryName){
        this.specialDeliveryName=specialDeliveryName;
    }

    public String getSpecialDeliveryName(){
        return this.specialDeliveryName;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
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
}
