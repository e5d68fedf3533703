/*
 * Holds a single warehouse id as a boxed Long, which stays null until it is set.
 */
package com.calvatro.user.client.model.dto;

public class AuthWarehouseDTO {
    private Long warehouseId;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
