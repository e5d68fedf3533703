/*
 * Plain mutable row that ties a poi String to a store coverage id; it does not extend BasePO, so
 * it declares its own id field.
 */
package com.calvatro.user.model.po;

public class StoreCoveragePoiPO {
    private Long storeCoverageId;
    private Long id;
    private String poi;

    public Long getStoreCoverageId() {
        return storeCoverageId;
    }

    public void setStoreCoverageId(Long storeCoverageId) {
        this.storeCoverageId = storeCoverageId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
