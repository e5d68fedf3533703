/*
 * Collects the data for saving a store: channel and merchant, name and business state, contact
 * details, region codes, address and coordinates, source markers, a price coefficient, a store
 * calendar, and the identity fields storeId, thirdStoreCode, storeStatus and storeType. The
 * calendar is a list of StoreCalendarDTO, each holding a week, a type and a list of
 * StoreCalendarItemsDTO time slots with begin and end strings. All values are set through plain
 * setters with no validation or conversion, and nested lists are held by reference.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;
import java.util.List;

import ody.soa.util.IBaseModel;

/**
 * 门店保存(门店通同步门店)
 */
public class StoreSaveRequest implements IBaseModel<StoreSaveRequest> {
    private String channelCode;
    private Long merchantId;
    private String storeName;
    private String businessState;
    private String contactName;
    private String mobileNo;
    /**
     * Region codes are Long here, whereas SaveUserAddressRequest keeps provinceCode and regionCode
     * as strings, so values moved between the two need conversion.
     */
    private Long provinceCode;
    private Long cityCode;
    private Long regionCode;
    private String detailAddress;
    /**
     * BigDecimal coordinates keep the scale they are created with; for example new
     * BigDecimal("31.20") and new BigDecimal("31.2") are not equal under equals.
     */
    private BigDecimal longitude;
    private BigDecimal latitude;
    private String dataSource;
    private String systemSource;
    /**
     * No bounds check, so zero or negative values are stored as given; BigDecimal avoids binary
     * rounding, so a value like 0.95 built from a string is held exactly.
     */
    private BigDecimal priceCoefficient;
    /**
     * The list and every nested itemsList are kept by reference, so filling the calendar after
     * calling the setter still changes what getStoreCalendarList returns.
     */
    private List<StoreCalendarDTO> storeCalendarList;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessState() {
        return businessState;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public List<StoreCalendarDTO> getStoreCalendarList() {
        return storeCalendarList;
    }

    public void setStoreCalendarList(List<StoreCalendarDTO> storeCalendarList) {
        this.storeCalendarList = storeCalendarList;
    }

    /**
     * 营业日历: 星期、类型及营业时段
     */
    public static class StoreCalendarDTO {
        /**
         * Static nested, so it can be built without an enclosing StoreSaveRequest; week is an
         * Integer with no range check, so any int or null is stored.
         */
        private Integer week;
        private Long type;
        /**
         * One entry per time slot; an empty or null list is accepted.
         */
        private List<StoreCalendarItemsDTO> itemsList;

        public Integer getWeek() {
            return week;
        }

        public void setWeek(Integer week) {
            this.week = week;
        }

        public Long getType() {
            return type;
        }

        public void setType(Long type) {
            this.type = type;
        }

        public List<StoreCalendarItemsDTO> getItemsList() {
            return itemsList;
        }

        public void setItemsList(List<StoreCalendarItemsDTO> itemsList) {
            this.itemsList = itemsList;
        }
    }

    /**
     * 营业时段
     */
    public static class StoreCalendarItemsDTO {
        /**
         * Begin and end are plain strings: no format is parsed and no rule makes beginDate precede
         * endDate, so an inverted pair is stored unchanged.
         */
        private String beginDate;
        private String endDate;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * These identity fields are declared after the nested classes, which has no effect on the
     * object's state or accessors.
     */
    private Long storeId;

    private String thirdStoreCode;

    /**
     * String here, while StoreQueryStoreOrgSimplePageRequest holds storeStatus as an Integer, so
     * the two values are not directly interchangeable.
     */
    private String storeStatus;

    private String storeType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
