/*
 * Holds a point account's ID and three BigDecimal amounts: total, balance and frozen. The class
 * computes and checks no relation among the three amounts.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class PointGetAccountResponse implements IBaseModel<PointGetAccountResponse> {
    private Long id;
    /**
     * BigDecimal keeps exact decimal values; compare with compareTo, because equals treats 10.0
     * and 10.00 as different.
     */
    private BigDecimal totalAmount;
    private BigDecimal balanceAmount;
    /**
     * Null until set, like the other amounts.
     */
    private BigDecimal freezenAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public BigDecimal getFreezenAmount() {
        return freezenAmount;
    }

    public void setFreezenAmount(BigDecimal freezenAmount) {
        this.freezenAmount = freezenAmount;
    }
}
