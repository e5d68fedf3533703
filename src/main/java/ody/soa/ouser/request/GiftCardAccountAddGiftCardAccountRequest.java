/*
 * Links a cardId and a userId with an orderCode string in one request. All three are null until
 * set, and nothing here checks that the card or user exists.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountAddGiftCardAccountRequest implements IBaseModel<GiftCardAccountAddGiftCardAccountRequest> {
    private Long cardId;
    private Long userId;
    private String orderCode;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
