/*
 * Carries the ids and money amounts for a credit grant request as a mutable bean extending BaseVO.
 * Setters store values as given and getters return them unchanged, with no arithmetic between the
 * amounts.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.math.BigDecimal;

/**
 * 请求下桌授信对象
 * */
public class RequestDowntableGrantVo extends BaseVO {
    private Long orgId;                 //第三方门店id
    private Long authorizeUserId;       //授信人id
    private Long authorizedUserId;      //被授信人id
    /**
     * The three amounts are independent BigDecimals. Nothing enforces a relation such as remaining
     * equals real minus paid. Compare amounts with compareTo rather than equals, because equals
     * also compares scale: 5.0 and 5.00 differ.
     */
    private BigDecimal spareMoney;             //授信金额
    private BigDecimal payableMoney;           //已付金额
    /**
     * Unset amounts are null, not zero, so arithmetic on them needs a null check first.
     */
    private BigDecimal realMoney;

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

    public BigDecimal getSpareMoney() {
        return spareMoney;
    }

    public BigDecimal getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(BigDecimal realMoney) {
        this.realMoney = realMoney;
    }

    public BigDecimal getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(BigDecimal payableMoney) {
        this.payableMoney = payableMoney;
    }

    public void setSpareMoney(BigDecimal spareMoney) {
        this.spareMoney = spareMoney;
    }
}
