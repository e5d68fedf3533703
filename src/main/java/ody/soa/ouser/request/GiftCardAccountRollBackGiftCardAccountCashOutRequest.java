/*
 * A mutable request model pairing a nullable Long card id with a String uniqueIdentification. Both
 * fields start null, and the setters do no validation, so any combination can be sent, including
 * both null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountRollBackGiftCardAccountCashOutRequest implements IBaseModel<GiftCardAccountRollBackGiftCardAccountCashOutRequest> {
    private Long cardId;
    private String uniqueIdentification;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }
}
