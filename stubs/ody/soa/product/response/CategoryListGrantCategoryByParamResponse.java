package ody.soa.product.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class CategoryListGrantCategoryByParamResponse implements IBaseModel<CategoryListGrantCategoryByParamResponse> {
    private String categoryCode;
    private Integer level;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
