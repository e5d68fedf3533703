/*
 * Request model pairing a list of merchant ids with a single Integer status, so it holds one
 * status for the whole list rather than one per id. Both fields are nullable and stored as given.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class MerchantAndStoreStatusUpdateRequest implements IBaseModel<MerchantAndStoreStatusUpdateRequest> {
    private List<Long> merchantIds;
    private Integer status;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
