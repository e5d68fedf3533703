/*
 * Request body carrying a single registrationId string, stored as given with no validation.
 */
package com.calvatro.user.model.dto;

public class UserRegistrationInfoRequestDTO {
    private String registrationId;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
