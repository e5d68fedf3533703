/*
 * Carries the id of one organisation channel link and a new status, sent as a String and not
 * checked here.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgChannelUpdateRequestVO {
    private Long id;
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
