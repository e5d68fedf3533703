/*
 * Mutable return setting that pairs an Integer backFlag with a warehouseId Long on top of BasePO;
 * the accessors pass values through unchanged, and either value may be null.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrderReturnSettingPO extends BasePO {
    private Integer backFlag;
    private Long warehouseId;

    public Integer getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(Integer backFlag) {
        this.backFlag = backFlag;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
