/*
 * Holds an Integer code, a merchantId and a Boolean status for one entry. All three are boxed, so
 * any of them can be null and must be checked before it is unboxed.
 */
package com.calvatro.user.model.dto;

public class StoreStatusByOrgIdDTO {
    private Integer code;
    private Long merchantId;
    /**
     * status is a boxed Boolean with three states: true, false, and null when never set. Using it
     * directly in an if condition throws NullPointerException when it is null.
     */
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
