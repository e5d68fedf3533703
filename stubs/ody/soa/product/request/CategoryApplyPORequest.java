package ody.soa.product.request;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class CategoryApplyPORequest implements IBaseModel<CategoryApplyPORequest> {
    private Long categoryId;
    private BigDecimal bucklePoint;
    private Long merchantId;
    private Integer status;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public BigDecimal getBucklePoint() {
        return bucklePoint;
    }

    public void setBucklePoint(BigDecimal bucklePoint) {
        this.bucklePoint = bucklePoint;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
