package com.calvatro.user.client.model.dto;

public class AuthCustomerDTO {
    private Long customerId;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
