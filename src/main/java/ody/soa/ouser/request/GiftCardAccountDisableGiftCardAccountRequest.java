/*
 * A mutable request model holding one nullable Long card id, read and written through a plain
 * getter and setter.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountDisableGiftCardAccountRequest implements IBaseModel<GiftCardAccountDisableGiftCardAccountRequest> {
    private Long cardId;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }
}
