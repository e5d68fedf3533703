/*
 * Carries ids, a text parameter and one amount for a credit grant request as a mutable bean
 * extending BaseVO. Values pass through the accessors unchanged.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.math.BigDecimal;

public class RequestSittableGrantVo extends BaseVO {
    private Long orgId;
    private Long authorizeUserId;
    private Long authorizedUserId;
    /**
     * A free-form String carried as is; nothing in this class parses or checks it.
     */
    private String param;
    /**
     * Null when unset. Compare with compareTo, since BigDecimal.equals treats 3.0 and 3.00 as
     * unequal.
     */
    private BigDecimal spareMoney;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getAuthorizeUserId() {
        return authorizeUserId;
    }

    public void setAuthorizeUserId(Long authorizeUserId) {
        this.authorizeUserId = authorizeUserId;
    }

    public Long getAuthorizedUserId() {
        return authorizedUserId;
    }

    public void setAuthorizedUserId(Long authorizedUserId) {
        this.authorizedUserId = authorizedUserId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public BigDecimal getSpareMoney() {
        return spareMoney;
    }

    public void setSpareMoney(BigDecimal spareMoney) {
        this.spareMoney = spareMoney;
    }
}
