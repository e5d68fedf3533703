/*
 * Holds what an employee is authorized for as three lists: channels, merchants and stores, each of
 * its own static nested type. The outer class exposes only plain list accessors. Each nested type
 * is a flat bean with setters and getters and no link back to the outer object. A store entry
 * repeats its merchant's ID, code and name, so stores can be grouped by merchant without
 * consulting the merchants list. The lists are stored and returned by reference and are null when
 * never set.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthInfoResponse implements IBaseModel<QueryEmployeeAuthInfoResponse> {
    /**
     * The three lists are independent; nothing here checks that a store's merchantId appears among
     * the merchants.
     */
    private List<QueryEmployeeAuthInfoResponse.AuthChannel> channels;
    private List<QueryEmployeeAuthInfoResponse.AuthMerchant> merchants;
    private List<QueryEmployeeAuthInfoResponse.AuthStore> stores;

    /**
     * A channel entry carries an orgId next to its own id; the two are separate numbers, and
     * neither is derived from the other.
     */
    public static class AuthChannel {
        private String channelMode;
        private String channelName;
        private Long orgId;

        private String channelCode;
        private Long id;

        /**
         * Setters come before getters in this class, but the order has no effect; each one just
         * assigns or returns its field.
         */
        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setChannelMode(String channelMode) {
            this.channelMode = channelMode;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setOrgId(Long orgId) {
            this.orgId = orgId;
        }

        public String getChannelMode() {
            return channelMode;
        }

        public String getChannelName() {
            return channelName;
        }

        public Long getOrgId() {
            return orgId;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public Long getId() {
            return id;
        }
    }
    /**
     * merchantId is the only numeric field; code, name, type and business status are all free
     * strings with no allowed values defined here.
     */
    public static class AuthMerchant {
        private String businessStatus;
        private String merchantCode;
        private String merchantName;
        private String merchantType;

        private Long merchantId;

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public Long getMerchantId() {
            return merchantId;
        }
    }
    /**
     * storeId and merchantId are boxed Longs, so compare them with equals: == compares identity
     * and can be false for equal values outside the small cached range.
     */
    public static class AuthStore {
        private String merchantCode;
        private Long merchantId;
        private String merchantName;
        private String storeCode;
        private String storeName;
        private String storeStatus;

        private Long storeId;

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public Long getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public Long getStoreId() {
            return storeId;
        }
    }

    /**
     * Keeps the caller's list, so adding to that list later also changes this response.
     */
    public void setChannels(List<QueryEmployeeAuthInfoResponse.AuthChannel> channels) {
        this.channels = channels;
    }

    public void setMerchants(List<QueryEmployeeAuthInfoResponse.AuthMerchant> merchants) {
        this.merchants = merchants;
    }

    public void setStores(List<QueryEmployeeAuthInfoResponse.AuthStore> stores) {
        this.stores = stores;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this response; it is
     * null if setChannels was never called.
     */
    public List<QueryEmployeeAuthInfoResponse.AuthChannel> getChannels() {
        return channels;
    }

    public List<QueryEmployeeAuthInfoResponse.AuthMerchant> getMerchants() {
        return merchants;
    }

    public List<QueryEmployeeAuthInfoResponse.AuthStore> getStores() {
        return stores;
    }
}
