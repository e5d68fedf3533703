/*
 * Holds one brief code entry for a merchant: the code, its display name and the merchant id it
 * belongs to. Each is exposed through a pass-through getter and setter with no validation.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryBriefCodesByIdResponse implements IBaseModel<MerchantQueryBriefCodesByIdResponse> {
    private String briefCodeName;
    private Long merchantId;
    private String briefCode;

    public String getBriefCodeName() {
        return briefCodeName;
    }

    public void setBriefCodeName(String briefCodeName) {
        this.briefCodeName = briefCodeName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getBriefCode() {
        return briefCode;
    }

    public void setBriefCode(String briefCode) {
        this.briefCode = briefCode;
    }
}
