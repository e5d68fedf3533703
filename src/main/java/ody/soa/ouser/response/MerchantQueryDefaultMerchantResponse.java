/*
 * Holds the ID, code, name and type of one merchant, with plain accessors and no checks.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryDefaultMerchantResponse implements IBaseModel<MerchantQueryDefaultMerchantResponse> {

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    /**
     * A String here, as merchantType is in the other merchant responses of this package, so values
     * can be copied between them without conversion.
     */
    private String merchantType;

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
}
