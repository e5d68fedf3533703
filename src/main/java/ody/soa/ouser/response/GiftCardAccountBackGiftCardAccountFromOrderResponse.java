/*
 * Describes one gift card: id, code, face value, balance amount, status and expiry time, each with
 * a plain getter and setter.
 */
package ody.soa.ouser.response;

import java.math.BigDecimal;
import java.util.Date;

import ody.soa.util.IBaseModel;

public class GiftCardAccountBackGiftCardAccountFromOrderResponse implements IBaseModel<GiftCardAccountBackGiftCardAccountFromOrderResponse> {
    private Long cardId;
    private String cardCode;
    /**
     * BigDecimal keeps amounts as exact decimals; nothing here checks that balanceAmount stays at
     * or below faceValue or stays non-negative.
     */
    private BigDecimal faceValue;
    private BigDecimal balanceAmount;
    private Integer status;
    /**
     * Mutable Date shared by reference through its getter and setter, so altering the returned
     * object changes this card's expiry.
     */
    private Date expiredTime;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }
}
