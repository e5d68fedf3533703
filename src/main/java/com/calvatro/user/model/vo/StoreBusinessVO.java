/*
 * Links a merchant and organisation to a business entry given by category code, brand id, name and
 * type. Every field has a plain getter and setter and starts null.
 */
package com.calvatro.user.model.vo;

public class StoreBusinessVO {
    private Long id;
    private Long merchantId;
    /**
     * categoryCode and brandId are independent, and nothing here requires either or both to be
     * set.
     */
    private String categoryCode;
    private Long brandId;
    private String name;
    /**
     * businessType is a free String with no allowed values enforced here.
     */
    private String businessType;
    private Long orgId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
