/*
 * Holds the outcome of an SMS event as a boxed success flag and an error message; the flag stays
 * null until it is set.
 */
package com.calvatro.user.business.model;

public class EventSmsWrapper {
    private String errorMsg;
    private Boolean isSuccess;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
