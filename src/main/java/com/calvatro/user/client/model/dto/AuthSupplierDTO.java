/*
 * Holds a single supplier id, boxed so that an unset id is null.
 */
package com.calvatro.user.client.model.dto;

public class AuthSupplierDTO {
    private Long supplierId;

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }
}
