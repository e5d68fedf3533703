package ody.soa.product.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class MerchantProductUnShelveRequest implements SoaSdkRequest<Object, Object>, IBaseModel<MerchantProductUnShelveRequest> {
    private List<String> briefCodes;
    private Long merchantId;

    public List<String> getBriefCodes() {
        return briefCodes;
    }

    public void setBriefCodes(List<String> briefCodes) {
        this.briefCodes = briefCodes;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String getClientMethod() {
        return "unShelve";
    }
}
