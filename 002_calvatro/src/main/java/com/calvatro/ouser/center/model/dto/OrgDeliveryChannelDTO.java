/*
 * Holds one organization's delivery settings as 0/1 Integer flags for self-distribution, special
 * delivery, merchant special delivery, self pick-up and express delivery, plus a special-delivery
 * name and display names for the shop, sales channel and delivery channel. Bean Validation
 * annotations require orgId and cap the string lengths. The flags carry no range check, so any
 * Integer, or null, passes validation. Every getter and setter reads or writes its field directly,
 * with no conversion or defaulting.
 */
package com.calvatro.ouser.center.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.page.Pagination;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("org_delivery_channelDTO")
public class OrgDeliveryChannelDTO extends Pagination implements IEntity, IBaseId<Long>, ISheetRow {

    /**
     * Typed Long to match the IBaseId<Long> type argument, and null until assigned.
     */
    @ApiModelProperty
	private Long id;

    /**
     * 商家 
     */
	@NotNull
    @ApiModelProperty(value = "商家",notes = "最大长度：19")
	private Long orgId;

    /**
     * 支持自配送{0:否}{1：是} 
     */
    @ApiModelProperty(value = "支持自配送{0:否}{1：是}",notes = "最大长度：10")
	private Integer supportSelfDistribution;

    /**
     * 是否支持专送{0:否}{1：是} 
     */
    @ApiModelProperty(value = "是否支持专送{0:否}{1：是}",notes = "最大长度：10")
	private Integer isSpecialDelivery;

    /**
     * 支持自动转商家配送{0:否}{1：是} 
     */
    @ApiModelProperty(value = "支持自动转商家配送{0:否}{1：是}",notes = "最大长度：10")
	private Integer isMerchantSpecialDelivery;

    /**
     * Unlike the three flags above, this one and the next have no max-length note. A null value
     * means the flag was never set, since nothing defaults it.
     */
    @ApiModelProperty(value = "是否支持自提{0:否}{1:是}")
    private Integer isSelfPickUp;

    @ApiModelProperty(value = "是否支持快递物流{0:否}{1:是}")
    private Integer isExpressDelivery;

    /**
     * 专送名称 
     */
	@Size(min = 0, max = 50, message = "专送名称输入不正确")
    @ApiModelProperty(value = "专送名称",notes = "最大长度：50")
	private String specialDeliveryName;

	/**
	 * This is a primitive int, so it reads 0 when never set, whereas every other field here starts
	 * as null; it also has no Swagger annotation.
	 */
	private int row;

    @Size(min = 0, max = 100, message = "专送名称输入不正确")
    @ApiModelProperty(value = "店铺名称",notes = "最大长度：100")
    private String orgName;

    @Size(min = 0, max = 100, message = "专送名称输入不正确")
    @ApiModelProperty(value = "销售渠道",notes = "最大长度：100")
    private String channelName;

    /**
     * Capped at 50 characters, half the limit of the two names above, so a 51-character value
     * fails validation with the message given here.
     */
    @Size(min = 0, max = 50, message = "专送名称输入不正确")
    @ApiModelProperty(value = "配送渠道",notes = "最大长度：50")
    private String thirdDeliveryChannelName;

    public Integer getIsSelfPickUp() {
        return isSelfPickUp;
    }

    public void setIsSelfPickUp(Integer isSelfPickUp) {
        this.isSelfPickUp = isSelfPickUp;
    }

    public Integer getIsExpressDelivery() {
        return isExpressDelivery;
    }

    public void setIsExpressDelivery(Integer isExpressDelivery) {
        this.isExpressDelivery = isExpressDelivery;
    }

    public void setId(Long id){
		this.id = id;
		}

    
	public Long getId(){
		return this.id;
		}

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution){
		this.supportSelfDistribution = supportSelfDistribution;
		}

    
	public Integer getSupportSelfDistribution(){
		return this.supportSelfDistribution;
		}

    public void setIsSpecialDelivery(Integer isSpecialDelivery){
		this.isSpecialDelivery = isSpecialDelivery;
		}

    
	public Integer getIsSpecialDelivery(){
		return this.isSpecialDelivery;
		}

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery){
		this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
		}

    
	public Integer getIsMerchantSpecialDelivery(){
		return this.isMerchantSpecialDelivery;
		}

    public void setSpecialDeliveryName(String specialDeliveryName){
		this.specialDeliveryName = specialDeliveryName;
		}

    
	public String getSpecialDeliveryName(){
		return this.specialDeliveryName;
		}

	/**
	 * Returns the primitive, so callers get 0 rather than null for a row that was never set.
	 */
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
