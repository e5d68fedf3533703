package com.calvatro.ouser.center.model.dto.output;

public class UserIdentityOutDTO {
    private Integer isAvailable;
    private String isAvailableName;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getIsAvailableName() {
        return isAvailableName;
    }

    public void setIsAvailableName(String isAvailableName) {
        this.isAvailableName = isAvailableName;
    }
}
