/*
 * Wraps a single Boolean success flag, which stays null until set.
 */
package com.calvatro.user.business.client;

public class OrgNotifyResult {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
