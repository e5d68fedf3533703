package ody.soa.product.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.product.response.CategoryListGrantCategoryByParamResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class CategoryListGrantCategoryByParamRequest implements SoaSdkRequest<Object, List<CategoryListGrantCategoryByParamResponse>>, IBaseModel<CategoryListGrantCategoryByParamRequest> {
    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String getClientMethod() {
        return "listGrantCategoryByParam";
    }
}
