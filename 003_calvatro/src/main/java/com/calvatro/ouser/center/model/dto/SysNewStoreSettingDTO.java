/*
 * Describes one store's delivery channel setting and serves as both a request model and a paged
 * query, since it extends Pagination and so also carries paging fields. Bean Validation
 * annotations constrain storeId and several text fields, and they take effect only when a caller
 * runs validation. It supplies getId and setId for IBaseId<Long> and a row number for ISheetRow.
 * Four fields marked with the project's Transient annotation hold the channel code, the org code
 * and the app credentials.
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

@ApiModel(value = "sys_new_store_settingDTO")
public class SysNewStoreSettingDTO extends Pagination implements IEntity, IBaseId<Long>, ISheetRow {

    @ApiModelProperty
    private Long id;

    /**
     * Must be non-null once validated; the 19 in notes matches the digit count of the largest
     * long, and no length check applies.
     */
    @NotNull
    @ApiModelProperty(value = "店铺ID", notes = "最大长度：19")
    private Long storeId;
    
    @Size(min = 0, max = 50, message = "销售渠道名称输入不正确")
    @ApiModelProperty(value = "销售渠道名称", notes = "最大长度：50")
    private String channelName;
    
    @ApiModelProperty(value = "三方配送渠道编码", notes = "最大长度：19")
    private String thirdDeliveryChannelCode;

    @Size(min = 0, max = 50, message = "三方配送渠道名称输入不正确")
    @ApiModelProperty(value = "三方配送渠道名称", notes = "最大长度：50")
    private String thirdDeliveryChannelName;

    /**
     * Documented as 0 for the default secret and 1 for another; no code here checks the value.
     */
    @ApiModelProperty(value = "秘钥类型{0:使用默认}{1:其他}", notes = "最大长度：10")
    private Integer secretType;

    @ApiModelProperty(value = "排序}", notes = "最大长度：10")
    private Integer storeChannelSort;

    @Size(min = 0, max = 50, message = "取货门店编码输入不正确")
    @ApiModelProperty(value = "取货门店编码", notes = "最大长度：50")
    private String pickUpCode;

    @Size(min = 0, max = 50, message = "配送服务代码输入不正确")
    @ApiModelProperty(value = "配送服务代码", notes = "最大长度：50")
    private String deliveryServiceCode;

    /**
     * Documented as 0 for enabled and 1 for disabled, the reverse of the 1/0 availability flags in
     * ConstantPoints, so do not mix the two.
     */
    @ApiModelProperty(value = "店铺状态{0:启用}{1：禁用}", notes = "最大长度：10")
    private Integer status;
    
    // 模板行
    private int row;
    
    @ApiModelProperty("达达city code")
    private String cityCode;
    
    /**
     * Plain Long with no validation, so a setting may carry no authorization link.
     */
    @ApiModelProperty("授权ID")
    private Long authConfigId;
    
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

	public void setChannelCode(String channelCode) {
		// The field name starts with a capital C, so it differs from the parameter and needs no
		// this; the bean property seen through the accessors is still channelCode.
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

	public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
        this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
    }

    public String getThirdDeliveryChannelCode() {
        return this.thirdDeliveryChannelCode;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }

    public String getThirdDeliveryChannelName() {
        return this.thirdDeliveryChannelName;
    }

    public void setSecretType(Integer secretType) {
        this.secretType = secretType;
    }

    public Integer getSecretType() {
        return this.secretType;
    }

    public void setStoreChannelSort(Integer storeChannelSort) {
        this.storeChannelSort = storeChannelSort;
    }

    public Integer getStoreChannelSort() {
        return this.storeChannelSort;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getPickUpCode() {
        return this.pickUpCode;
    }

    public void setDeliveryServiceCode(String deliveryServiceCode) {
        this.deliveryServiceCode = deliveryServiceCode;
    }

    public String getDeliveryServiceCode() {
        return this.deliveryServiceCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return this.status;
    }

	/**
	 * The field is a primitive int, so an unset row reads as 0 rather than null.
	 */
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
