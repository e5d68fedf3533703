/*
 * Persistent per-store delivery settings on BasePO: a store id, three Integer flags and a special
 * delivery name. Each is reached through a plain getter and setter that does no checks.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class StoreDeliveryChannelPO extends BasePO  {

	private Long storeId;
	/**
	 * The flags are Integer, so null is a separate state from any number. No code here limits them
	 * to particular values or ties specialDeliveryName to isSpecialDelivery.
	 */
	private Integer supportSelfDistribution;
	private Integer isSpecialDelivery;
	private Integer isMerchantSpecialDelivery;
	private String specialDeliveryName;
	
	/**
	 * Only delegates to the BasePO constructor, so every field declared here starts as null.
	 */
	public StoreDeliveryChannelPO() {
		super();
	}
	
	public void setStoreId(Long storeId){ 
		this.storeId = storeId;
    } 

	public Long getStoreId(){
		return this.storeId;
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
			
}
