/*
 * Carries a list of merchant id values. The setter keeps the given list reference and the getter
 * returns it unchanged, so the value is null until set.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthMerchantResponse implements IBaseModel<QueryEmployeeAuthMerchantResponse> {
    private List<Long> merchantIds;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }
}
