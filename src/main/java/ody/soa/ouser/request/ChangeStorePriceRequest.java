/*
 * Pairs a store id with a price coefficient. Both start null and are stored exactly as given.
 */
package ody.soa.ouser.request;

import java.math.BigDecimal;

import ody.soa.util.IBaseModel;

public class ChangeStorePriceRequest implements IBaseModel<ChangeStorePriceRequest> {
    /**
     * BigDecimal keeps the coefficient's exact decimal value, so 1.05 stays 1.05 rather than
     * becoming a binary approximation.
     */
    private BigDecimal priceCoefficient;
    private Long storeId;

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
