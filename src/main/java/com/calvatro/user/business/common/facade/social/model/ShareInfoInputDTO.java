/*
 * Mutable holder carrying a single share code, the input for a share info lookup.
 */
package com.calvatro.user.business.common.facade.social.model;

public class ShareInfoInputDTO {
    private String shareCode;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
