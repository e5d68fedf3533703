package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelAddRequest implements IBaseModel<MerchantDeliveryChannelAddRequest> {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
