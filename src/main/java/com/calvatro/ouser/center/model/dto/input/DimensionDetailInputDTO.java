/*
 * One detail of a dimension: brand, product and type ids, a count and its unit;
 * DimensionInfoInputDTO holds a list of these.
 */
package com.calvatro.ouser.center.model.dto.input;

public class DimensionDetailInputDTO {
    private Long brandId;
    /**
     * count is an Integer and unit a free String; nothing here checks that a count has a unit or
     * is positive.
     */
    private Integer count;
    private Long productId;
    private Long typeId;
    private String unit;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
