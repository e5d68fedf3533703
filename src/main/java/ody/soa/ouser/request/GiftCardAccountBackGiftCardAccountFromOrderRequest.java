/*
 * Carries a user id, an amount, a uniqueIdentification string, an Integer processType and a
 * changeDetail map for one request. Every field starts null.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;
import java.util.Map;

import ody.soa.util.IBaseModel;

public class GiftCardAccountBackGiftCardAccountFromOrderRequest implements IBaseModel<GiftCardAccountBackGiftCardAccountFromOrderRequest> {
    private Long userId;
    /**
     * amount is a BigDecimal, so a value such as 10.50 keeps its scale. BigDecimal.equals compares
     * scale, so 10.5 and 10.50 differ under equals, while compareTo treats them as equal.
     */
    private BigDecimal amount;
    private String uniqueIdentification;
    private Integer processType;
    /**
     * changeDetail maps strings to untyped Object values, and the setter keeps the caller's map
     * reference. Readers must cast each value they take out.
     */
    private Map<String, Object> changeDetail;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Map<String, Object> getChangeDetail() {
        return changeDetail;
    }

    public void setChangeDetail(Map<String, Object> changeDetail) {
        this.changeDetail = changeDetail;
    }
}
