/*
 * Plain data holder for a customer, identified by id, code and name, with getters and setters that
 * check nothing.
 */
package com.calvatro.user.client.model.dto;

public class AuthCustomerDTO {
    private String customerCode;
    private String customerName;
    /**
     * A boxed Long, so an unset id reads as null rather than zero.
     */
    private Long customerId;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
