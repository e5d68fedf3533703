/*
 * Names a cardId, a userId and a separate targetUserId, plus a uniqueIdentification string, in one
 * request. Every field starts null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountChangeGiftCardAccountRequest implements IBaseModel<GiftCardAccountChangeGiftCardAccountRequest> {
    private Long cardId;
    private Long userId;
    /**
     * targetUserId is independent of userId. Nothing in this class stops both from holding the
     * same id.
     */
    private Long targetUserId;
    private String uniqueIdentification;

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

    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }
}
