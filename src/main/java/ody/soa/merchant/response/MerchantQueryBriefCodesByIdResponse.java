package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryBriefCodesByIdResponse implements IBaseModel<MerchantQueryBriefCodesByIdResponse> {
    private String briefCode;

    public String getBriefCode() {
        return briefCode;
    }

    public void setBriefCode(String briefCode) {
        this.briefCode = briefCode;
    }
}
