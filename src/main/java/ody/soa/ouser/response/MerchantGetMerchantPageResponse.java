package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantGetMerchantPageResponse implements IBaseModel<MerchantGetMerchantPageResponse> {
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
