/*
 * Holds one organization's binding to a third-party delivery channel: sales channel name, delivery
 * channel code and name, key type, sort order, pick-up store code, delivery service code, enable
 * status, a city code and an authorization config ID. Bean Validation requires orgId and caps the
 * annotated strings at 50 characters, while the other fields go unchecked. Four fields (sales
 * channel code, org code, app key and app secret) carry the project's @Transient annotation and
 * are held as additional values. The accessors read and write the fields directly.
 */
package com.calvatro.ouser.center.model.dto;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.page.Pagination;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("sys_new_org_settingDTO")
public class SysNewOrgSettingDTO extends Pagination implements IEntity, IBaseId<Long>, ISheetRow {

    @ApiModelProperty
	private Long id;

    /**
     * 机构ID 
     */
	@NotNull
    @ApiModelProperty(value = "机构ID",notes = "最大长度：19")
	private Long orgId;

    /**
     * 销售渠道名称 
     */
	@Size(min = 0, max = 50, message = "销售渠道名称输入不正确")
    @ApiModelProperty(value = "销售渠道名称",notes = "最大长度：50")
	private String channelName;

    /**
     * 三方配送渠道编码 
     */
    @ApiModelProperty(value = "三方配送渠道编码",notes = "最大长度：19")
	private String thirdDeliveryChannelCode;

    /**
     * 三方配送渠道名称 
     */
	@Size(min = 0, max = 50, message = "三方配送渠道名称输入不正确")
    @ApiModelProperty(value = "三方配送渠道名称",notes = "最大长度：50")
	private String thirdDeliveryChannelName;

    /**
     * 秘钥类型{0:使用默认}{1:其他} 
     */
    @ApiModelProperty(value = "秘钥类型{0:使用默认}{1:其他}",notes = "最大长度：10")
	private Integer secretType;

    /**
     * 排序} 
     */
    @ApiModelProperty(value = "排序}",notes = "最大长度：10")
	private Integer orgChannelSort;

    /**
     * 取货门店编码 
     */
	@Size(min = 0, max = 50, message = "取货门店编码输入不正确")
    @ApiModelProperty(value = "取货门店编码",notes = "最大长度：50")
	private String pickUpCode;

    /**
     * 配送服务代码 
     */
	@Size(min = 0, max = 50, message = "配送服务代码输入不正确")
    @ApiModelProperty(value = "配送服务代码",notes = "最大长度：50")
	private String deliveryServiceCode;

    /**
     * 店铺状态{0:启用}{1：禁用} 
     */
    @ApiModelProperty(value = "店铺状态{0:启用}{1：禁用}",notes = "最大长度：10")
	private Integer status;

	/**
	 * A primitive int defaulting to 0, unlike the other fields, which start as null.
	 */
	private int row;

    /**
     * No length limit or null check applies to this value.
     */
    @ApiModelProperty("达达city code")
    private String cityCode;

    @ApiModelProperty("授权ID")
    private Long authConfigId;

    /**
     * Unlike every other field, this name begins with an upper-case C, yet its accessors keep the
     * usual getChannelCode and setChannelCode names.
     */
    @Transient
    @ApiModelProperty("销售渠道编码")
    private String ChannelCode;

    @Transient
    private String orgCode;
    @Transient
    private String appKey;

    @Transient
    private String appSecret;

    public String getChannelCode() {
        return ChannelCode;
    }

    /**
     * The field is ChannelCode and the parameter is channelCode, so they are distinct identifiers
     * and the bare assignment targets the field without needing this.
     */
    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public Long getAuthConfigId() {
        return authConfigId;
    }

    public void setAuthConfigId(Long authConfigId) {
        this.authConfigId = authConfigId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode){
		this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
		}

    
	public String getThirdDeliveryChannelCode(){
		return this.thirdDeliveryChannelCode;
		}

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName){
		this.thirdDeliveryChannelName = thirdDeliveryChannelName;
		}

    
	public String getThirdDeliveryChannelName(){
		return this.thirdDeliveryChannelName;
		}

    /**
     * Accepts any Integer. Only 0 and 1 are described, and nothing here rejects other values or
     * null.
     */
    public void setSecretType(Integer secretType){
		this.secretType = secretType;
		}

    
	public Integer getSecretType(){
		return this.secretType;
		}

    public Integer getOrgChannelSort() {
        return orgChannelSort;
    }

    public void setOrgChannelSort(Integer orgChannelSort) {
        this.orgChannelSort = orgChannelSort;
    }

    public void setPickUpCode(String pickUpCode){
		this.pickUpCode = pickUpCode;
		}

    
	public String getPickUpCode(){
		return this.pickUpCode;
		}

    public void setDeliveryServiceCode(String deliveryServiceCode){
		this.deliveryServiceCode = deliveryServiceCode;
		}

    
	public String getDeliveryServiceCode(){
		return this.deliveryServiceCode;
		}

    /**
     * Stored unchecked. Here 0 means enabled and 1 disabled, the reverse of the 1-means-yes flags
     * in OrgDeliveryChannelDTO.
     */
    public void setStatus(Integer status){
		this.status = status;
		}

    
	public Integer getStatus(){
		return this.status;
		}

	public int getRow() {
		return row;
	}

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setRow(int row) {
		this.row = row;
	}

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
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
}
