package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class StoreBusinessPO extends BasePO {
    private Long brandId;
    private String categoryCode;
    private String name;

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
}
