/*
 * Wraps a single Long id, which stays null until a setter assigns it.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgGpsInfoRequestVO {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
