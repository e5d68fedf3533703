/*
 * Describes one shop by its code and name, with three Long ids for the shop, its merchant and its
 * company.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgShopResultVO {
    private String shopCode;
    private String shopName;
    /**
     * companyId, merchantId and shopId are set independently. Nothing here checks that the shop
     * belongs to the given merchant or company.
     */
    private Long companyId;
    private Long merchantId;
    private Long shopId;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
