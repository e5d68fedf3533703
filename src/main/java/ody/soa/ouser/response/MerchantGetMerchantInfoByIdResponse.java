/*
 * Holds a merchant's ID, code, name and type plus a price strategy number, each set and read
 * through plain accessors with no validation or defaults.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantGetMerchantInfoByIdResponse implements IBaseModel<MerchantGetMerchantInfoByIdResponse> {

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    private String merchantType;

    /**
     * Integer rather than int, so an unset strategy is null; code that unboxes it, for example in
     * a switch, throws NullPointerException when it was never set.
     */
    private Integer priceStrategy;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }
}
