/*
 * Links a userId within a companyId to a registrationId, as a plain bean without a base class or
 * checks. registrationId is kept as text, not as a number.
 */
package com.calvatro.user.model.po;

public class UserRegistrationInfoPO {
    private Long companyId;
    private String registrationId;
    private Long userId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
