/*
 * Carries a single customerType string, which is returned unchanged and reads null until set.
 */
package com.calvatro.user.model.dto;

public class CustomerInDTO {
    private String customerType;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
