/*
 * Mutable store business entry with a name, brand id, category code and business type, linked to
 * an org id and a merchant id, and extending BasePO with plain accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class StoreBusinessPO extends BasePO {
    /**
     * brandId and merchantId are bare Longs, and nothing here checks that they refer to existing
     * records.
     */
    private Long brandId;
    private String categoryCode;
    private String name;
    private Long orgId;
    /**
     * businessType is a free String, and this class defines no set of allowed values for it.
     */
    private String businessType;
    private Long merchantId;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
