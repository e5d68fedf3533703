/*
 * Pairs a cardId with a BigDecimal poundage. The poundage keeps its exact decimal scale, and a
 * null poundage stays distinct from zero.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class GiftCardAccountConfirmGiftCardAccountCashOutRequest implements IBaseModel<GiftCardAccountConfirmGiftCardAccountCashOutRequest> {
    private Long cardId;
    private BigDecimal poundage;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public BigDecimal getPoundage() {
        return poundage;
    }

    public void setPoundage(BigDecimal poundage) {
        this.poundage = poundage;
    }
}
