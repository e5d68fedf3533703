package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.util.IBaseModel;
import ody.soa.util.PageResponse;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class MerchantProductListMerchantProductByPageRequest implements SoaSdkRequest<Object, PageResponse<MerchantProductListMerchantProductByPageResponse>>, IBaseModel<MerchantProductListMerchantProductByPageRequest> {

    @Override
    public String getClientMethod() {
        return "listMerchantProductByPage";
    }
}
