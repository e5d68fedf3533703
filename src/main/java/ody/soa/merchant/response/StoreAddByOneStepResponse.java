/*
 * Models the outcome of a one-step store creation. It holds the store's identity, contact, status
 * fields, a price coefficient and a list of calendar entries. Each calendar entry holds a type, a
 * week value and a list of item objects. The outer class and the nested StoreCalendarDTO expose
 * only setters, each of which assigns its argument as given.
 */
package ody.soa.merchant.response;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreAddByOneStepResponse implements IBaseModel<StoreAddByOneStepResponse> {
    private Integer businessState;
    private String contactName;
    private Long merchantId;
    private String mobileNo;
    /**
     * BigDecimal keeps the coefficient exact; the value is stored by reference and is not rounded
     * or rescaled here.
     */
    private BigDecimal priceCoefficient;
    private String storeName;
    private String storeStatus;
    private String storeType;
    private String thirdStoreCode;

    private String channelCode;
    /**
     * Each element is a nested StoreCalendarDTO; the list reference is stored as given and may be
     * null.
     */
    private List<StoreAddByOneStepResponse.StoreCalendarDTO> storeCalendarList;
    private Long storeId;

    /**
     * A static nested class, so instances can be created without an enclosing
     * StoreAddByOneStepResponse.
     */
    public static class StoreCalendarDTO {
    private List<StoreAddByOneStepResponse.StoreCalendarItemsDTO> itemsList;

    private Long type;
    private Integer week;

    
    public void setType(Long type) {
        this.type = type;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public void setItemsList(List<StoreAddByOneStepResponse.StoreCalendarItemsDTO> itemsList) {
        this.itemsList = itemsList;
    }
}
    /**
     * Declares no fields or methods; instances carry no data of their own.
     */
    public static class StoreCalendarItemsDTO {
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setStoreCalendarList(List<StoreAddByOneStepResponse.StoreCalendarDTO> storeCalendarList) {
        this.storeCalendarList = storeCalendarList;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }
}
