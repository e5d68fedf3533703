/*
 * Request model carrying a list of merchant ids, stored by reference and null until setMerchantIds
 * is called.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class MerchantQueryBriefCodesByIdRequest implements IBaseModel<MerchantQueryBriefCodesByIdRequest> {
    private List<Long> merchantIds;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }
}
