package ody.soa.product.request;

import java.util.List;
import java.util.Map;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class ProductUndercarriageRequest implements SoaSdkRequest<Object, Object>, IBaseModel<ProductUndercarriageRequest> {
    private Map<Long, Map<String, String>> emailContentMap;
    private List<Long> storeIds;

    public Map<Long, Map<String, String>> getEmailContentMap() {
        return emailContentMap;
    }

    public void setEmailContentMap(Map<Long, Map<String, String>> emailContentMap) {
        this.emailContentMap = emailContentMap;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    @Override
    public String getClientMethod() {
        return "undercarriage";
    }
}
